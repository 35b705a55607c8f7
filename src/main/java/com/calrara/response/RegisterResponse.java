/*
 * BaseResponse that also carries a Token string, null until the setter fills it.
 */
package com.calrara.response;

import java.io.Serializable;

public class RegisterResponse extends BaseResponse implements Serializable {

	private String Token;
	public final String getToken() {
		return Token;
	}
	public final void setToken(String value) {
		Token = value;
	}

}
