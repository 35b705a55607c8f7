/*
 * On each broadcast it receives, reads the current Wi-Fi and mobile states from the system
 * ConnectivityManager and picks one of four branches by comparing each state against CONNECTED. It
 * keeps no state between calls.
 */
package com.calrara.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without a given radio reports no NetworkInfo for it, and so no state.
        State wifiState = wifiInfo == null ? null : wifiInfo.getState();
        State mobileState = mobileInfo == null ? null : mobileInfo.getState();

        // The first three branches need both states, but the fourth needs only Wi-Fi. So Wi-Fi
        // CONNECTED with a null mobile state lands in the fourth, and so does the case where both
        // are CONNECTED. A null Wi-Fi state, or Wi-Fi down with a null mobile state, matches no
        // branch.
        if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED == mobileState) {
            // 仅移动网络连接

        } else if (wifiState != null && mobileState != null
                && State.CONNECTED == wifiState
                && State.CONNECTED != mobileState) {
            // 无线网络连接成功

        } else if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED != mobileState) {
            // 手机没有任何的网络

        } else if (wifiState != null && State.CONNECTED == wifiState) {
            // 无线网络连接成功

        }
    }
}
