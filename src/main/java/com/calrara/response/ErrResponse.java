package com.calrara.response;

import java.io.Serializable;

/**
 * Carries only ErrMsg. It does not extend BaseResponse and has no ErrCode.
 */
public class ErrResponse implements Serializable {

	//#region 成员变量
	private String ErrMsg;
	//#endregion

	//#region 属性
	public final String getErrMsg()
	{
		return ErrMsg;
	}
	public final void setErrMsg(String value)
	{
		ErrMsg = value;
	}
	//#endregion

}
