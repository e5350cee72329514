/*
 * Plays short sound effects through SoundPool, and only while the "music"/"switch" preference read
 * through SpUtils is true (it defaults to true). Effects live in one shared pool, addressed either
 * by the sample id that load returns (play) or by a name mapped to that id (putSound, playMap).
 * Their volume is the ratio of the current to the maximum music-stream volume. playFromRaw works
 * apart from the shared pool: it builds a one-stream pool for each raw resource it plays. release
 * frees the shared pool, and nothing here rebuilds it.
 */
package com.pridavio.wawaji.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.pridavio.wawaji.application.Application;
import com.pridavio.wawaji.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder for sound effects; init must run before any play call, since getVolumeRatio reads
 * mContext.
 */
public class SoundUtils {
	public static SoundUtils instance;
	/**
	 * Built when the class loads, allowing up to 10 streams at once on the system stream.
	 */
	public static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
	/**
	 * Maps effect names to sample ids; each init replaces it with an empty map, so names stored
	 * before that call are lost.
	 */
	public static Map<String, Integer> poolMap;

	static Context mContext;
	/** The pool of the last raw sound played; released when the next one is played. */
	static SoundPool rawPool;

	public static SoundUtils init(Context context) {
		if (instance == null) {
			instance = new SoundUtils();
		}
		mContext = context;
		poolMap = new HashMap<String, Integer>();
		return instance;
	}

	public static void play(int soundID) {
		Boolean is_music_open = SpUtils.getBooleanSP(Application.getInstance(),"music","switch",true);
		if( is_music_open && mSoundPlayer!=null){
			// Same ratio for left and right, priority 0, no loop, normal rate.
			mSoundPlayer.play(soundID, getVolumeRatio(), getVolumeRatio(), 0, 0, 1); // 播放音效
		}
	}

	public static void playMap(String name) {
		// 播放音效
		try {
			Boolean is_music_open = SpUtils.getBooleanSP(Application.getInstance(),"music","switch",true);
			if( is_music_open && poolMap!=null){
				if (mSoundPlayer != null && poolMap.size() > 0) {
					// A name that was never stored gives a null id, and unboxing it throws
					// NullPointerException, which the catch below logs.
					mSoundPlayer.play(poolMap.get(name), getVolumeRatio(), getVolumeRatio(), 0, 0, 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void Load(String path) {
		if (mSoundPlayer != null)
			mSoundPlayer.load(path, 1);
	}

	public static void putSound(String name, String path) {
		// 按照名字存
		try {
			if (poolMap != null && mSoundPlayer != null)
				poolMap.put(name, mSoundPlayer.load(path, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static float getVolumeRatio() {
		AudioManager am = (AudioManager) mContext.getSystemService(mContext.AUDIO_SERVICE);
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的最大音量值
		float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的音量值
		// Example: current 5 of a maximum 15 gives about 0.33.
		return audioCurrentVolumn / audioMaxVolumn;
	}

	public static void release() {
		mSoundPlayer.release();
	}


	/**
	 * 以媒体的播放方式播放音频文件，raw文件所对应资源ID,
	 * 加载完成的时候，会自动调用 SoundPool.OnLoadCompleteListener接口的onLoadComplete方法
	 */
	public static void playFromRaw(Context context, int res_id) {


		try {
			Boolean is_music_open = SpUtils.getBooleanSP(Application.getInstance(),"music","switch",true);
			if(is_music_open){

				final AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				final int maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				final int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Example: 7 of 15 gives about 0.47.
				final Float soundVolumn = (float) currentVolume / maxVolume;

				// A new single-stream pool is made on each call, and the previous call's pool is
				// released; playback waits for the load callback.
				if (rawPool != null) rawPool.release();
				final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				rawPool = soundPool;

				soundPool.load(context, res_id, 1);

				soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
						// Playback waits until the sample finishes loading: priority 1, no loop,
						// normal rate.
						soundPool.play(sampleId, maxVolume, maxVolume, 1, 0, 1f);
					}
				});

			}
		} catch (Exception e) {
			// Failures are only printed, so a sound that can't be played is skipped without error.
			e.printStackTrace();
		}
	}
}
