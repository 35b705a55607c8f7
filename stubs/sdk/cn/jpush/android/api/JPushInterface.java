// Stand-in for the JPush push service's JPushInterface: gives this install a random registration id kept in the app's preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
	private static final String PREFS = "push_stub", KEY = "registration_id";
	private static boolean debug;
	private static String registrationId = "";

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void init(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = sp.getString(KEY, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(KEY, id).commit();
		}
		registrationId = id;
		if (debug)
			Log.d("JPush", "registration id " + id);
	}

	/**
	 * The SDK gets this id from its servers after registering; in this stub, init makes it on the
	 * device.
	 */
	public static String getRegistrationID(Context context) {
		return registrationId;
	}
}
