/*
 * Sorts each connectivity broadcast into mobile only, no connection, or wifi connected, by reading
 * the wifi and mobile states from ConnectivityManager.
 */
package com.calrara.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络状况
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		// Devices without a given radio report no NetworkInfo for it
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		// The first two cases need both states present, so a device with no mobile radio skips
		// them and reaches only the wifi test. Example: wifi CONNECTED and mobile CONNECTED fails
		// both earlier tests and lands in the wifi branch.
		if ((wifi != null && mobile != null)
				&& NetworkInfo.State.CONNECTED != wifi
				&& NetworkInfo.State.CONNECTED == mobile) {
			// mobile network only
		} else if ((wifi != null && mobile != null)
				&& NetworkInfo.State.CONNECTED != wifi
				&& NetworkInfo.State.CONNECTED != mobile) {
			// no network connection
		} else if (wifi != null && NetworkInfo.State.CONNECTED == wifi) {
			// wifi connected
		}
	}
}
