/*
 * Keeps the auth token and a Set-Cookie key/value pair in static memory. Only the token is also
 * written to AppPreference under a fixed key, so it survives restarts once init() reloads it.
 */
package com.calrara.http;

import com.calrara.AppPreference;

public class LocalDataManager {
	private static final String TOKEN_KEY = "__TOKEN_KEY";
	private static String setCookieKey = "";
	private static String setCookieValue = "";
	private static String token = "";

	/**
	 * Run this before the first getToken; until then the token is the empty string. If nothing was
	 * stored, the default is null, so the token can become null.
	 */
	public static void init() {
		token = AppPreference.I().getString(TOKEN_KEY, null);
	}

	public static void saveSetCookieKey(String _setCookieKey) {
		setCookieKey = _setCookieKey;
	}

	public static void saveSetCookieValue(String _setCookieValue) {
		setCookieValue = _setCookieValue;
	}

	public static void saveToken(String _token) {
		token = _token;
		AppPreference.I().put(TOKEN_KEY, token);
	}

	public static String getSetCookieKey() {
		return setCookieKey;
	}

	public static String getSetCookieValue() {
		return setCookieValue;
	}

	public static String getToken() {
		return token;
	}

	public static void ClearToken() {
		token = "";
		AppPreference.I().put(TOKEN_KEY, token);
	}
}
