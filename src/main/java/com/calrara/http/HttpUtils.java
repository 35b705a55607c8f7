/*
 * Sends JSON POST requests through a Volley queue and returns the result as a typed object. Post
 * joins the static base URL with the given path and adds the stored token as a Token header when
 * one exists. It serializes the request object with a shared Gson that uses the "yyyy-MM-dd
 * HH:mm:ss" date format and queues a StringRequest. The response body is parsed with the same Gson
 * into the given Type and passed to success; parse exceptions and transport errors go to fail.
 */
package com.calrara.http;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.http.RequestManager;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

	private static final String COOKIE_KEY = "Cookie";
	private static final String SESSION_COOKIE = "sessionid";
	private static String DOMAIN = "http://192.168.1.103:7788";

	/**
	 * Affects every later Post call. The base URL is joined to the path by plain string
	 * concatenation, so exactly one side should supply the separating slash.
	 */
	public static void setBaseURL(String url) {
		DOMAIN = url;
	}

	/**
	 * Dates in both request and response JSON must follow this pattern, or parsing fails.
	 */
	private static Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd HH:mm:ss").create();

	private SharedPreferences _preferences;

	// 回调函数的泛型T同样也是fromJSon的类型
	public static <T> void Post(String url, Object reqobj,
			final HttpResponseCallback<T> callback, final Type type) {
		// For a null or empty url, no request is queued and the callback is never called.
		if (!TextUtils.isEmpty(url)) {
			String posturl = DOMAIN + url;
			Map<String, String> sendheader = new HashMap<String, String>();
			if (!TextUtils.isEmpty(LocalDataManager.getToken())) {
				sendheader.put("Token", LocalDataManager.getToken());
			}
			String body = "";
			if (reqobj != null) {
				body = gson.toJson(reqobj);
			}
			StringRequest request = new StringRequest(posturl, body,
					sendheader, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								Log.e("JSON", response);
								// The Type argument decides what class gets built, so the
								// callback's T must match it, for example a TypeToken type for a
								// generic ResultResponse.
								T data = gson.fromJson(response, type);
								if (callback != null) {
									callback.success(data);
								}
							} catch (Exception e) {
								if (callback != null) {
									// A body that fails to parse reaches fail with code 200 and
									// the exception message, which sets it apart from HTTP error
									// codes.
									callback.fail(200, e.getMessage());
								}
							}
						}
					}, new SetCookieListener() {
						@Override
						public void setCookie(String key, String value) {

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (callback != null) {
								// When the server replied, fail gets the HTTP status and the body
								// decoded with the response charset. When there is no reply, such
								// as a timeout or no connection, fail gets 504 and a fixed
								// message.
								NetworkResponse response = error.networkResponse;
								if (response != null) {
									try {
										String data = new String(
												response.data, HttpHeaderParser
														.parseCharset(response.headers));
										callback.fail(response.statusCode,
												data);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								} else {
									callback.fail(504, "time is out");
								}
							}
						}
					});

			// The request is only queued here. All callbacks run later, when Volley delivers the
			// result.
			RequestManager.getInstance().getRequestQueue().add(request);
		}
	}
}
