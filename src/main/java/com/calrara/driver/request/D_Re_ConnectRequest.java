/*
 * Pairs a phone number with a unique code, both strings, as a serializable request body. Neither
 * is checked or formatted here.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Re_ConnectRequest
* @Description: 绑定司机的扩展号码
 */
public class D_Re_ConnectRequest implements Serializable{
	private String Tel;

	private String UniqueCode;

	public final String getUniqueCode() {
		return UniqueCode;
	}

	public final void setUniqueCode(String uniqueCode) {
		UniqueCode = uniqueCode;
	}

	public final String getTel() {
		return Tel;
	}

	public final void setTel(String tel) {
		Tel = tel;
	}
	
}
