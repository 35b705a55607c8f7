/*
 * Serializable bean returning a person's name, two phone numbers, four picture references and
 * three integer counters after login. Every field has its own getter and setter with no logic
 * between them. String fields start null and the integer counters start at 0.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_LoginResponse implements Serializable{
	
	private String Name;
	private String Tel;
	private String TruckTel;
	private String Pic;
	private String TruckPic;
	private String DrivingLicenseAPic;
	private String DrivingLicenseBPic;
	/**
	 * Primitive ints, so an absent value reads as 0; the personal-info response instead holds
	 * VipLevel as an Integer that can be null.
	 */
	private int VipLevel;
	private int CurrentPoint;
	private int CurrentLevelPoint;
	
	/**
	 * Accessors for the string fields are final so subclasses cannot change them; the counter
	 * accessors further down are not final.
	 */
	public final String getName() {
		return Name;
	}
	public final void setName(String value) {
		Name = value;
	}
	public final String getTel() {
		return Tel;
	}
	public final void setTel(String value) {
		Tel = value;
	}
	public final String getTruckTel() {
		return TruckTel;
	}
	public final void setTruckTel(String value) {
		TruckTel = value;
	}
	public final String getPic() {
		return Pic;
	}
	public final void setPic(String value) {
		Pic = value;
	}
	public final String getTruckPic() {
		return TruckPic;
	}
	public final void setTruckPic(String value) {
		TruckPic = value;
	}
	public final String getDrivingLicenseAPic() {
		return DrivingLicenseAPic;
	}
	public final void setDrivingLicenseAPic(String value) {
		DrivingLicenseAPic = value;
	}
	public final String getDrivingLicenseBPic() {
		return DrivingLicenseBPic;
	}
	public final void setDrivingLicenseBPic(String value) {
		DrivingLicenseBPic = value;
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
}
