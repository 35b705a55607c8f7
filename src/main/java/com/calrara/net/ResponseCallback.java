/*
 * Contract for a request's outcome: either a response message arrives or the wait times out.
 */
package com.calrara.net;

import com.calrara.protocol.MessageOut;

public interface ResponseCallback {
	
	public void response(MessageOut messageOut);

	public void TimeOutCallback();

}
