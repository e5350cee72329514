package com.pridavio.wawaji.application;

import android.app.Activity;

import com.pridavio.wawaji.activity.CurrencyActivity;
import com.pridavio.wawaji.activity.IndexActivity;
import com.pridavio.wawaji.activity.RechargeActivity;
import com.pridavio.wawaji.music.MusicPlayer;
import com.pridavio.wawaji.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's Application (manifest android:name). Keeps the list of live screens, the home
 * background music (filesDir/index.mp3) and a few values shared between screens.
 */
public class Application extends android.app.Application {

    private static Application instance;

    /**
     * Every live screen, in the order they were created. BaseActivity and GameBaseActivity add
     * themselves in onCreate and remove themselves in onDestroy.
     */
    public List<Activity> activities = new ArrayList<Activity>();

    /**
     * Player of the home background music; null until setMusic runs.
     */
    public MusicPlayer musicPlayer;

    /** Last notice text of the home marquee. */
    private String ad;
    /** How many times the update check has run this session (0 after logout). */
    private int updateChecks;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every tracked screen. Callers start the next screen (usually the home screen)
     * first; it is not tracked yet, so it survives.
     */
    public void finishActivitys() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked screen except the home screen, so that Back from the screen opened
     * next leads home.
     */
    public void finishActivitiesExceptIndex() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!(activity instanceof IndexActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Closes the recharge flow (the pay screen and the coin account screen) after a recharge went
     * through.
     */
    public void finishPay() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity instanceof CurrencyActivity || activity instanceof RechargeActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Whether a home screen is alive (created and not finishing).
     */
    public boolean isIndexAlive() {
        for (Activity activity : activities) {
            if (activity instanceof IndexActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prepares the home music: filesDir/index.mp3, looping. Music that is already playing is left
     * alone; without the file the player stays silent.
     */
    public void setMusic() {
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer();
        }
        if (musicPlayer.isPlaying()) {
            return;
        }
        File file = new File(getFilesDir(), "index.mp3");
        musicPlayer.setLoop(true);
        if (file.exists()) {
            musicPlayer.setUrl(file.getPath());
        }
    }

    public void setStart() {
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            musicPlayer.play();
        }
    }

    public void setStop() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    public void setPause() {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return musicPlayer != null && musicPlayer.isPlaying();
    }

    /**
     * Device token sent with every login: an id made once per install and kept in
     * SharedPreferences (file "device", key "token").
     */
    public String token() {
        String token = SpUtils.getStringSP(this, "device", "token");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            SpUtils.saveStringSP(this, "device", "token", token);
        }
        return token;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public int getUpdateChecks() {
        return updateChecks;
    }

    public void setUpdateChecks(int updateChecks) {
        this.updateChecks = updateChecks;
    }
}
