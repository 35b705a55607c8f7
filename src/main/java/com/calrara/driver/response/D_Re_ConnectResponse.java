/*
 * Serializable bean returning a name, two phone numbers and four picture references as plain
 * strings. Each field has a final getter and setter that only reads or assigns it. Every field
 * starts null until its setter runs, and there are no numeric fields or counters.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_Re_ConnectResponse implements Serializable{
	
	private String Name;
	private String Tel;
	private String TruckTel;
	private String Pic;
	private String TruckPic;
	private String DrivingLicenseAPic;
	private String DrivingLicenseBPic;
	/**
	 * All accessors are final, so a subclass can add members but cannot alter how these values are
	 * read or written.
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
	
	
}
