// Stand-in for the Baidu location SDK's LocationClient: while started, reports every scan span the fix
// that the system property driver.location gives as "lat,lng,province,city,district,address"; without it, none.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationClient {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;
	/**
	 * Repeats for any span above 0 in this stub, while the SDK reports just once for spans under
	 * 1000 ms.
	 */
	private final Runnable mReport = new Runnable() {
		public void run() {
			String fix = System.getProperty("driver.location");
			if (fix != null) {
				String[] p = Arrays.copyOf(fix.split(",", 6), 6);
				BDLocation location = new BDLocation(Double.parseDouble(p[0].trim()),
						Double.parseDouble(p[1].trim()), p[2], p[3], p[4], p[5]);
				for (BDLocationListener l : new ArrayList<BDLocationListener>(mListeners))
					l.onReceiveLocation(location);
			}
			// Without a scan span there is a single report.
			if (mStarted && mOption.scanSpan > 0)
				mHandler.postDelayed(this, mOption.scanSpan);
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		mListeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mHandler.removeCallbacks(mReport);
		mStarted = true;
		mHandler.post(mReport);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mReport);
	}

	public boolean isStarted() {
		return mStarted;
	}
}
