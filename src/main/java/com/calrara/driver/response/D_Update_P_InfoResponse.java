/*
 * Serializable bean returning a name, one phone number and four picture references after an
 * update. Each string field has a final getter and setter that only read or assign it. All fields
 * start null, and there are no numbers, dates or error fields here.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_Update_P_InfoResponse implements Serializable{

	/**
	 * Null until set; no accessor substitutes a default or trims input.
	 */
	private String Name;
	private String Tel;
	private String Pic;
	private String TruckPic;
	private String DrivingLicenseAPic;
	private String DrivingLicenseBPic;
	
	/**
	 * Final accessors prevent subclasses from overriding reads or writes.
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
	
	
}
