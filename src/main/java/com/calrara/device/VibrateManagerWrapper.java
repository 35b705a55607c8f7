/*
 * Static wrapper around the system Vibrator. init must be called before either vibrate overload,
 * because both use the stored service.
 */
package com.calrara.device;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

public abstract class VibrateManagerWrapper {
	private static Vibrator vibrator = null;
	private static Context ac = null;
	/**
	 * Vibrator pattern in milliseconds: a 100 delay, 400 on, 100 off, 400 on.
	 */
	private static long[] pattern = { 100, 400, 100, 400 };

	public static void init(Activity ac) {
		// The application's context, so that no destroyed activity is kept.
		VibrateManagerWrapper.ac = ac.getApplicationContext();
		vibrator = (Vibrator) VibrateManagerWrapper.ac.getSystemService(Service.VIBRATOR_SERVICE);
	}

	public static void vibrate() {
		vibrate(-1);
	}

	/**
	 * -1 plays the pattern once; an index from 0 to 3 makes it repeat from that position.
	 */
	public static void vibrate(int repeat) {
		vibrator.vibrate(pattern, repeat);
	}
}
