/*
 * Robolectric tests for LoginActivity, the launcher screen, with only the host prepared and no
 * user signed in. One test waits for the login music address to be stored in the app preferences.
 * The other checks that an empty code stops the phone login before any request is made.
 */
package com.pridavio.wawaji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.StandIns;
import com.pridavio.wawaji.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's start at its launcher screen, LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() {
        StandIns.host();
    }

    @Test
    public void launcherOpensAndAsksForItsMusic() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The music list's first address is kept once the server's answer has been read.
        StandIns.idleUntil(() -> !SpUtils.getStringSP(login, "app", "login_music").isEmpty());
        // startsWith allows for anything appended after the file path in the stored address.
        assertTrue(SpUtils.getStringSP(login, "app", "login_music").startsWith(StandIns.SERVER.base() + "/files/bgm/1.mp3"));
    }

    @Test
    public void loginWithEmptyCodeShowsTheMessageAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The loginPhone request count is taken first, so an unchanged count after the click
        // proves nothing was sent.
        int before = StandIns.hits("/App/Login/loginPhone");
        // Only the phone number is filled in, so the code field stays empty.
        login.loginPhone.setText("13812345678");
        login.loginSub.performClick();
        assertEquals(login.getString(R.string.login_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIns.hits("/App/Login/loginPhone"));
    }
}
