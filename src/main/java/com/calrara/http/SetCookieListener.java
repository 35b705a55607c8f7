/*
 * StringRequest calls this with the name and value of the first pair in a response's Set-Cookie
 * header.
 */
package com.calrara.http;

public interface SetCookieListener {
	void setCookie(String key, String value);
}
