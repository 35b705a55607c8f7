/*
 * Volley request that always POSTs a string body and returns the response body as a string. The
 * constructor stores the headers, body and listeners, and sets a 60-second timeout with zero
 * retries. parseNetworkResponse first passes any Set-Cookie name and value to the
 * SetCookieListener, then decodes the bytes using the charset from the headers. The decoded text
 * later reaches the listener through deliverResponse.
 */
package com.calrara.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class StringRequest extends Request<String> {
	/**
	 * 60 000 ms, used as the initial socket timeout.
	 */
	private static final int TIME_OUT = 60 * 1000;
	private static final String SET_COOKIE_KEY = "Set-Cookie";
	private static String JSON_CONTENT_TYPE = "application/json; charset=UTF-8";
	private Response.Listener<String> listener;
	private SetCookieListener setCookieListener;
	private String params;
	private Map<String, String> sendHeader = new HashMap<String, String>();

	public StringRequest(String url, String params,
			Map<String, String> sendHeader, Response.Listener<String> listener,
			SetCookieListener setCookieListener, Response.ErrorListener errorlistener) {

		super(Method.POST, url, errorlistener);
		this.sendHeader = sendHeader;
		this.setCookieListener = setCookieListener;
		this.listener = listener;
		this.params = params;
		// 不重试
		setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, 1.0f));
	}

	public StringRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorlistener) {
		// Passes a null body, so getBody sends zero bytes and the content type falls back to
		// Volley's default.
		this(url, null, null, listener, null, errorlistener);
	}

	@Override
	public String getBodyContentType() {
		// Any non-null body, even an empty string, is labeled JSON. HttpUtils always passes a
		// string, so its requests are always labeled JSON.
		if (params != null)
			return JSON_CONTENT_TYPE;
		else
			return super.getBodyContentType();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (params == null) {
			return new byte[0];
		}
		// getBytes() with no argument uses the platform default charset, which is UTF-8 on Android
		// and matches the declared content type.
		return params.getBytes();
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Cookie detection runs before decoding, so the listener fires even when the charset
			// turns out to be unsupported.
			detectSetCookie(response.headers);
			parsed = new String(response.data, HttpHeaderParser
					.parseCharset(response.headers));
			Log.w("LOG", "get headers in parseNetworkResponse "
					+ response.headers.toString());
			return Response.success(parsed,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Returns the caller's map itself, so later changes to that map show up here.
		return sendHeader;
	}

	// 获取cookie
	private void detectSetCookie(Map<String, String> headers) {
		Map.Entry<String, String> sessionCookie = getSessionCookieEntry(headers);
		if (sessionCookie != null && setCookieListener != null) {
			setCookieListener.setCookie(sessionCookie.getKey(),
					sessionCookie.getValue());
		}
	}

	/**
	 * Takes only the first name=value pair before ';'. "sessionid=abc; Path=/" gives key
	 * "sessionid" and value "abc"; "flag" gives value ""; "a=b=c" gives value "b". The key lookup
	 * is case-sensitive, and a missing or empty header returns null.
	 */
	private final Map.Entry<String, String> getSessionCookieEntry(Map<String, String> headers) {
		if (headers.containsKey(SET_COOKIE_KEY)) {
			String cookie = headers.get(SET_COOKIE_KEY);
			if (cookie.length() > 0) {
				String[] toks = cookie.split(";");
				String[] nameKeyValue = toks[0].split("=");
				String key = nameKeyValue[0];
				String value = nameKeyValue.length > 1 ? nameKeyValue[1] : "";
				return new AbstractMap.SimpleEntry<String, String>(key, value);
			}
		}
		return null;
	}
}
