/*
 * Both fields are set once in the constructor and only read afterwards; nothing checks that a
 * failure carries a message.
 */
package com.calrara.validate;

/**
 * Whether a value passed a Validator check, with the message to show when it did not.
 */
public class ValidationResult {
	private boolean success;
	private String message;

	public ValidationResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
