/*
 * Connection listener that SocketConnect passes through to its SocketBase.
 */
package com.calrara.net;

public interface SocketCallback {

	public void connected();

	public void disconnect();

}
