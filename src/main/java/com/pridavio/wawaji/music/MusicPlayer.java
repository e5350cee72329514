package com.pridavio.wawaji.music;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one local audio file (background music) with a MediaPlayer. Every call is safe before a
 * source is set or when the file could not be opened: the player then just stays silent.
 */
public class MusicPlayer {
    private static final String TAG = "MusicPlayer";

    private MediaPlayer mediaPlayer;
    /** Whether a source was opened; play() prepares it again after stop(). */
    private boolean hasSource;
    private boolean prepared;
    private boolean loop;

    /**
     * Opens path and starts it.
     */
    public void playUrl(String path) {
        setUrl(path);
        play();
    }

    /**
     * Opens path (replacing the current source) without starting it.
     */
    public void setUrl(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        hasSource = false;
        prepared = false;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            hasSource = true;
            prepared = true;
            mediaPlayer.setLooping(loop);
        } catch (Exception e) {
            // A missing or unreadable file leaves the player silent.
            Log.e(TAG, "cannot open " + path + ": " + e);
        }
    }

    /**
     * Whether the track repeats; kept for sources opened later too.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        if (prepared) {
            mediaPlayer.setLooping(loop);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Starts or resumes the current source; does nothing without one.
     */
    public void play() {
        if (!prepared && hasSource) {
            try {
                mediaPlayer.prepare();
                prepared = true;
                mediaPlayer.setLooping(loop);
            } catch (Exception e) {
                Log.e(TAG, "cannot prepare: " + e);
            }
        }
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops playback; a later play() starts the same source from the beginning.
     */
    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }
}
