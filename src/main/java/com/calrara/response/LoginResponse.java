/*
 * Holds the user data returned by a login call (name, phone, picture, token and point fields)
 * together with its own error code and message. It extends no base class and, unlike the other
 * classes here, does not implement Serializable.
 */
package com.calrara.response;

public class LoginResponse {

	//#region 成员变量
	private String Name;
	private String Tel;
	private String pic;
	private String Token;
	/**
	 * These three int fields default to 0. Their accessors are not final, unlike the rest of this
	 * class, so a subclass may override them.
	 */
	private int VipLevel;
	private int CurrentPoint;
	private int CurrentLevelPoint;
	/**
	 * Mirrors the BaseResponse pair and reads 0 and null until set.
	 */
	private int ErrCode;
	private String ErrMsg;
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
	public final String getPic()
	{
		return pic;
	}
	public final void setPic(String value)
	{
		pic = value;
	}
	public final String getToken()
	{
		return Token;
	}
	public final void setToken(String value)
	{
		Token = value;
	}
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

	public final int getErrCode()
	{
		return ErrCode;
	}
	public final void setErrCode(int value)
	{
		ErrCode = value;
	}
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
