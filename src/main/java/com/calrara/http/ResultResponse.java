/*
 * Generic envelope for a server reply: an integer result code plus a typed Data payload.
 * SuccessCode (1) and FailedCode (-1) are the codes to compare against.
 */
package com.calrara.http;

import java.io.Serializable;

public class ResultResponse<T> implements Serializable {
	public static int SuccessCode = 1;
	public static int FailedCode = -1;

	public ResultResponse() {

	}

	public ResultResponse(int code, T data) {
		ResultCode = code;
		Data = data;
	}

	// 返回代码
	private int ResultCode;
	// 返回的数据对象
	private T Data;

	public final int getResultCode() {
		return ResultCode;
	}

	public final void setResultCode(int value) {
		ResultCode = value;
	}

	public final T getData() {
		return Data;
	}

	public final void setData(T value) {
		Data = value;
	}
}
