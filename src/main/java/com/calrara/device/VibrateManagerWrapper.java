package com.calrara.device;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public abstract class VibrateManagerWrapper {
	private static Vibrator vibrator = null;
	private static Activity ac = null;
	private static long[] pattern = { 100, 400, 100, 400 };

	public static void init(Activity ac) {
		VibrateManagerWrapper.ac = ac;
		vibrator = (Vibrator) ac.getSystemService(Service.VIBRATOR_SERVICE);
	}

	public static void vibrate() {
		vibrate(-1);
	}

	public static void vibrate(int repeat) {
		vibrator.vibrate(pattern, repeat);
	}
}
