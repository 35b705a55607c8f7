/*
 * Carries the old and new password as strings. Nothing here compares the two or checks their
 * content.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Update_PwdRequest
 */
public class D_Update_PwdRequest implements Serializable{

	private String OldPwd;

	private String NewPwd;
	public final String getOldPwd() {
		return OldPwd;
	}

	public final void setOldPwd(String oldPwd) {
		OldPwd = oldPwd;
	}

	public final String getNewPwd() {
		return NewPwd;
	}

	public final void setNewPwd(String newPwd) {
		NewPwd = newPwd;
	}
	
}
