/*
 * Opens the login screen under Robolectric with native graphics on a fixed 360 by 640 dp xhdpi
 * screen, waits until it has asked the test server for its background music, then prints every
 * visible text and saves the screen as a PNG.
 */
package com.pridavio.wawaji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridavio.wawaji.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): opens the launcher screen under Robolectric against the server stand-in, prints the
 * texts it shows and saves a picture of it as target/launcher.png. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void openLauncher() throws Exception {
        System.out.println("server stand-in: " + StandIns.SERVER.base());
        // Binds the app's service before the screen is built, so the screen's bind connects.
        StandIns.host();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The showBgm request is answered on another thread; idleUntil runs the main looper until
        // the server has counted a hit, failing after 10 s.
        StandIns.idleUntil(() -> StandIns.hits("/App/Service/showBgm") > 0);
        View root = login.getWindow().getDecorView();
        printTexts(root);
        // setup has laid the decor view out, so its size is real; NATIVE graphics mode makes the
        // draw produce actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/launcher.png");
    }

    private static void printTexts(View v) {
        // An invisible view is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Buttons and edit fields are TextViews too; an empty one prints its hint instead.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) System.out.println("[" + v.getClass().getSimpleName() + "] " + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
