/*
 * Base for request callbacks: subclasses supply response handling, and a timeout only dismisses
 * the dialog through UIHelper.
 */
package com.calrara.net;

import com.calrara.protocol.MessageOut;
import com.calrara.utils.UIHelper;

public abstract class DefaultResponseCallback implements ResponseCallback {

	public DefaultResponseCallback() {

	}

	public abstract void response(MessageOut messageOut);

	@Override
	public void TimeOutCallback() {
		UIHelper.dismissDialog();
	}


}
