/*
 * Pairs a phone number with a new password as strings. Unlike D_Update_PwdRequest, it carries no
 * old password.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Update_Pwd_ResetRequest
 */
public class D_Update_Pwd_ResetRequest implements Serializable{

	private String	NewPwd;

	private String Tel;

	public final String getTel() {
		return Tel;
	}

	public final void setTel(String tel) {
		Tel = tel;
	}

	public final String getNewPwd() {
		return NewPwd;
	}

	public final void setNewPwd(String newPwd) {
		NewPwd = newPwd;
	}
	
}
