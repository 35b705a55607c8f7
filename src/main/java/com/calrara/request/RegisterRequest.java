/*
 * Serializable bean carrying Name, Tel, Pwd and UniqueCode for a registration call. All four are
 * strings that start null. Each final setter stores its value as given with no check, and each
 * getter returns it unchanged.
 */
package com.calrara.request;

import java.io.Serializable;

public class RegisterRequest implements Serializable {

	//#region 成员变量
	private String Name;
	private String Tel;
	private String Pwd;
	private String UniqueCode;
	//#endregion

	//#region 属性
	public final String getName()
	{
		return Name;
	}
	public final void setName(String value)
	{
		Name = value;
	}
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
	public final String getUniqueCode()
	{
		return UniqueCode;
	}
	public final void setUniqueCode(String value)
	{
		UniqueCode = value;
	}
	//#endregion

}
