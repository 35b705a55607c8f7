/*
 * Keeps the driver's sound and vibration preferences in static flags that start as true, and
 * mirrors them into AppPreference under keys with the PRE_KEY prefix, for example
 * "__USERSTTINGS.HasSound". Each setter writes to storage only when the value actually changes,
 * and load() must run before the stored values replace the defaults.
 */
package com.calrara.driver.model;

import com.calrara.AppPreference;

public class DriverUserSettings {
	private static boolean hasSound = true;
	private static boolean hasVibrate = true;
	private static final String PRE_KEY="__USERSTTINGS.";
	public static boolean getHasSound() {
		return hasSound;
	}
	public static void setHasSound(boolean hasSound) {
		if(DriverUserSettings.hasSound!=hasSound){
			DriverUserSettings.hasSound = hasSound;
			persistence("HasSound",hasSound);
		}
	}
	public static boolean getHasVibrate() {
		return hasVibrate;
	}
	public static void setHasVibrate(boolean hasVibrate) {
		if(DriverUserSettings.hasVibrate!=hasVibrate){
			DriverUserSettings.hasVibrate = hasVibrate;
			persistence("HasVibrate",hasVibrate);
		}
	}
	/**
	 * A key missing from storage falls back to true, which matches the field defaults.
	 */
	public static void load(){
		boolean bHasSound = get("HasSound", true, Boolean.class);
		boolean bhasVibrate = get("HasVibrate",true, Boolean.class);
		hasSound = bHasSound;
		hasVibrate = bhasVibrate; 
	}
	private static void persistence(String key, Object value){
		AppPreference.I().put(PRE_KEY+key,value);
	}
	private static<T> T get(String key,Object defaultValue ,Class<T> t){
		return AppPreference.I().get(PRE_KEY+key,defaultValue,t);
	}
}
