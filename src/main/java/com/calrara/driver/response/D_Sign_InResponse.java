/*
 * Serializable bean carrying an error code and message alongside three integer counters. Each
 * field is read and written only through its own non-final accessor pair, with no logic between
 * them. All integers start at 0 and the message starts null.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_Sign_InResponse implements Serializable{

	/**
	 * Pins the serialization version so compatible field changes still read older streams.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0; the code here gives no special meaning to any value.
	 */
	private int ErrCode;
	private String ErrMsg;
	
	public int getErrCode() {
		return ErrCode;
	}
	public void setErrCode(int errCode) {
		ErrCode = errCode;
	}
	public String getErrMsg() {
		return ErrMsg;
	}
	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}
	
	/**
	 * Primitive counters defaulting to 0, so "not sent" and zero look the same.
	 */
	private int VipLevel;
	private int CurrentPoint;
	private int CurrentLevelPoint;
	
	public int getVipLevel() {
		return VipLevel;
	}
	public void setVipLevel(int vipLevel) {
		VipLevel = vipLevel;
	}
	public int getCurrentPoint() {
		return CurrentPoint;
	}
	public void setCurrentPoint(int currentPoint) {
		CurrentPoint = currentPoint;
	}
	public int getCurrentLevelPoint() {
		return CurrentLevelPoint;
	}
	public void setCurrentLevelPoint(int currentLevelPoint) {
		CurrentLevelPoint = currentLevelPoint;
	}
}
