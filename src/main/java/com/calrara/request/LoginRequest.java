/*
 * Serializable bean carrying the Tel and Pwd strings for a login call; both start null and each
 * setter stores its value unchecked.
 */
package com.calrara.request;

import java.io.Serializable;

public class LoginRequest implements Serializable {

	//#region 成员变量
	private String Tel;
	private String Pwd;
	//#endregion

	//#region 属性
	public final String getTel()
	{
		return Tel;
	}
	public final void setTel(String value)
	{
		Tel = value;
	}
	public final String getPwd()
	{
		return Pwd;
	}
	public final void setPwd(String value)
	{
		Pwd = value;
	}
	//#endregion

}
