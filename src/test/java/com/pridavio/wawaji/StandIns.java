package com.pridavio.wawaji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.pridavio.wawaji.music.DownloadService;
import com.pridavio.wawaji.server.GameServer;
import com.pridavio.wawaji.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the game's server stand-in on a free port of 127.0.0.1, with the app's settings pointing at it
 * before the app reads them, and a wait that runs the main looper until something has happened.
 */
public final class StandIns {
    public static final GameServer SERVER;

    static {
        try {
            SERVER = GameServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("wawaji.baseUrl", SERVER.base());
        System.setProperty("wawaji.nimTokenUrl", SERVER.base() + "/api/user/login");
        System.setProperty("wawaji.chatRelay", SERVER.base() + "/chat");
        System.setProperty("wawaji.machineIp", "127.0.0.1");
    }

    private StandIns() {
    }

    /** Does what the device does for the app and Robolectric leaves out: binds the app's bound service. */
    public static void host() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(null));
    }

    /**
     * A new user of the server stand-in, signed in on this app as the login screen leaves one
     * (for the jobs that start after login).
     */
    public static GameServer.User signedIn() {
        GameServer.User u = SERVER.newUser(null, "");
        u.verifytoken = "v" + u.uid;
        u.nimToken = "n" + u.uid;
        Context c = RuntimeEnvironment.getApplication();
        SpUtils.saveStringSP(c, "user", "uid", u.uid);
        SpUtils.saveStringSP(c, "user", "jifen", String.valueOf(u.jifen));
        SpUtils.saveStringSP(c, "user", "Money", String.valueOf(u.money));
        SpUtils.saveStringSP(c, "user", "name", u.name);
        SpUtils.saveStringSP(c, "user", "title", u.headurl);
        SpUtils.saveStringSP(c, "user", "token", u.verifytoken);
        SpUtils.saveStringSP(c, "user", "nim_token", u.nimToken);
        return u;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Makes a list's pull while the server refuses the path, until its message shows, then the same pull
     * again, which must reach the server; the list's one-second minimum is let pass after each.
     */
    public static void pullRefusedThenAgain(String path, Runnable pull) {
        GameServer.Api kept = SERVER.route(path, r -> {
            throw new GameServer.Refuse("服务器忙，请稍后再试");
        });
        int toasts = ShadowToast.shownToastCount();
        pull.run();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts && "服务器忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        SERVER.route(path, kept);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = hits(path);
        pull.run();
        idleUntil(() -> hits(path) > before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static int hits(String path) {
        return SERVER.hits.getOrDefault(path, 0);
    }
}
