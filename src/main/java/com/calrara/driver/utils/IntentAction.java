/*
 * Holds the intent action string used for login, shared as a compile-time constant.
 */
package com.calrara.driver.utils;

public class IntentAction {
	public static final String ACTION_LOGIN = "com.yhl.driver.login";
}
