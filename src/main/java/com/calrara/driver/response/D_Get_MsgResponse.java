/*
 * Serializable message record pairing its content text with a java.util.Date creation time; both
 * stay null until set.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.util.Date;

public class D_Get_MsgResponse implements Serializable {

	private String MsgContent;
	private Date CreateTime;
	public final String getMsgContent() {
		return MsgContent;
	}
	public final void setMsgContent(String value) {
		MsgContent = value;
	}
	public final Date getCreateTime() {
		return CreateTime;
	}
	public final void setCreateTime(Date value) {
		CreateTime = value;
	}

}
