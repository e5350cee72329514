/*
 * Runs as a started background service that loops a login sound kept in the app's private files
 * directory. onCreate builds the player and, if that file exists, gives it the path and turns on
 * looping. Each start request then plays it unless it is already playing, and destruction pauses
 * it. onBind returns null, so clients start this service rather than bind to it.
 */
package com.pridavio.wawaji.music;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;

public class PlayServer extends Service {

    /**
     * Created in onCreate, which the system runs before onStart and onDestroy, so those methods
     * use it without a null check.
     */
    private MusicPlayer musicPlayer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("LoginActivity","开始播放PlayServer---------onBind------");
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("LoginActivity","开始播放PlayServer---------onCreate-");
        musicPlayer = new MusicPlayer();
        File f = new File(getFilesDir()+File.separator+"login.mp3");
        // When the file is missing, no path or looping is set on the player.
        if(f.exists() && !musicPlayer.isPlaying()) {
            musicPlayer.setUrl(getFilesDir()+File.separator+"login.mp3");
            musicPlayer.setLoop(true);
            Log.e("LoginActivity","开始播放PlayServer---------setLoop-true");
        }

    }

    @Override
    public void onDestroy() {
        if(musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onStart(Intent intent, int startid) {
        // Repeated startService calls reach here each time; the isPlaying check keeps them from
        // restarting playback.
        if(!musicPlayer.isPlaying()) {
            musicPlayer.play();
            Log.e("LoginActivity","开始播放PlayServer--------onStart--");
        }
    }
}
