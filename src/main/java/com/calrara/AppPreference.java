/*
 * Singleton reached through I() that reads and writes one private preferences file. The file is
 * reopened on each call through AppContext.instance, so this works only after the application's
 * onCreate.
 */
package com.calrara;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences so they outlive a restart.
 */
public class AppPreference {
	private static final String NAME = "app_preference";
	private static final String KEY_LOGIN = "__IS_LOGIN";
	private static final String KEY_ACCOUNT = "__ACCOUNT";
	private static final AppPreference instance = new AppPreference();

	private AppPreference() {
	}

	public static AppPreference I() {
		return instance;
	}

	private SharedPreferences sp() {
		return AppContext.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public boolean isLogin() {
		return sp().getBoolean(KEY_LOGIN, false);
	}

	public void setLogin(boolean login) {
		put(KEY_LOGIN, login);
	}

	public void setAccount(String account) {
		put(KEY_ACCOUNT, account);
	}

	public String getString(String key, String defaultValue) {
		return sp().getString(key, defaultValue);
	}

	/**
	 * Stores a Boolean as such, anything else as text; null is stored as a missing string.
	 */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = sp().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Any non-Boolean goes in as text: put("n", 5) stores "5", which is read back with
			// getString.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously, so a read right after put sees the value.
		editor.commit();
	}

	public <T> T get(String key, Object defaultValue, Class<T> t) {
		SharedPreferences sp = sp();
		Object value;
		if (t == Boolean.class) {
			// For Boolean, defaultValue must be a Boolean; any other t reads a string, and t.cast
			// throws ClassCastException unless t accepts a String.
			value = sp.getBoolean(key, (Boolean) defaultValue);
		} else {
			value = sp.getString(key, (String) defaultValue);
		}
		return t.cast(value);
	}
}
