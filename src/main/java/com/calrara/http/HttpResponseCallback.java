/*
 * Receives the outcome of HttpUtils.Post. success gets the parsed object; fail gets a status-like
 * code and a message.
 */
package com.calrara.http;

public interface HttpResponseCallback<T> {
	public void success(T data);
	public void fail(int code, String msg);
}
