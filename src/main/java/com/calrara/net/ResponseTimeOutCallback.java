/*
 * Listener with a single no-argument method, timeOut.
 */
package com.calrara.net;

public interface ResponseTimeOutCallback {

		public void timeOut();
}
