/*
 * Static wrapper around the system AudioManager and SoundPool. init must be called first: it
 * stores the application context and the audio service that the mute, speaker and mode setters
 * use. play replaces any earlier SoundPool, loads the resource and plays it once loading
 * completes.
 */
package com.calrara.device;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public abstract class AudioManagerWrapper {
	private static AudioManager audioManager = null;
	private static Context ac = null;
	private static SoundPool sp = null;

	public static void init(Activity ac) {
		// The application's context, so that no destroyed activity is kept.
		AudioManagerWrapper.ac = ac.getApplicationContext();
		audioManager = (AudioManager) AudioManagerWrapper.ac
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void setMicrophoneMute(boolean mute) {
		audioManager.setMicrophoneMute(mute);
	}

	public static void setSpeakerphoneOn(boolean on) {
		audioManager.setSpeakerphoneOn(on);

	}

	public static void setMode(int mode) {
		audioManager.setMode(mode);
	}

	/**
	 * Loading is asynchronous, so the sound is played from the load-complete callback and not
	 * right after load.
	 */
	public static void play(int resId) {
		// One pool at a time: the previous sound's pool is released first.
		if (sp != null) {
			sp.release();
		}
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		final int id = sp.load(ac, resId, 0);
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				// Full left and right volume, priority 0, no loop and normal rate: the sample
				// plays once.
				soundPool.play(id, 1, 1, 0, 0, 1);
			}
		});

	}
}
