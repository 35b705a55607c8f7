/*
 * Collects a driver's profile update as plain strings: a name, a second phone number, a truck
 * number, and four pictures, each stored beside a separate type string. Fields hold whatever the
 * setters receive with no checks, and anything unset stays null.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
 * @ClassName: D_Update_P_InfoRequest
 */
public class D_Update_P_InfoRequest implements Serializable {

	private String Name;

	private String SecTel;

	/**
	 * PersonalPic and PersonalPicType form a pair, but the class never ties them together, so a
	 * caller that sets one should set the other.
	 */
	private String PersonalPic;
	private String PersonalPicType;

	private String TruckPic;

	private String TruckPicType;

	/**
	 * 车头号
	 */
	private String TruckNo;

	/**
	 * DriverAPic and DriverBPic follow the same picture-plus-type pattern as the personal and
	 * truck pictures.
	 */
	private String DriverAPic;

	private String DriverAPicType;

	private String DriverBPic;

	private String DriverBPicType;

	public final String getName() {
		return Name;
	}

	public final void setName(String name) {
		Name = name;
	}

	public final String getSecTel() {
		return SecTel;
	}

	public final void setSecTel(String secTel) {
		SecTel = secTel;
	}

	public final String getPersonalPic() {
		return PersonalPic;
	}

	public final void setPersonalPic(String personalPic) {
		PersonalPic = personalPic;
	}

	public final String getPersonalPicType() {
		return PersonalPicType;
	}

	public final void setPersonalPicType(String personalPicType) {
		PersonalPicType = personalPicType;
	}

	public final String getTruckPic() {
		return TruckPic;
	}

	public final void setTruckPic(String truckPic) {
		TruckPic = truckPic;
	}

	public final String getTruckPicType() {
		return TruckPicType;
	}

	public final void setTruckPicType(String truckPicType) {
		TruckPicType = truckPicType;
	}

	public final String getDriverAPic() {
		return DriverAPic;
	}

	public final void setDriverAPic(String driverAPic) {
		DriverAPic = driverAPic;
	}

	public final String getDriverAPicType() {
		return DriverAPicType;
	}

	public final void setDriverAPicType(String driverAPicType) {
		DriverAPicType = driverAPicType;
	}

	public final String getDriverBPic() {
		return DriverBPic;
	}

	public final void setDriverBPic(String driverBPic) {
		DriverBPic = driverBPic;
	}

	public final String getDriverBPicType() {
		return DriverBPicType;
	}

	public final void setDriverBPicType(String driverBPicType) {
		DriverBPicType = driverBPicType;
	}

	/**
	 * Unlike the other accessors here, the TruckNo pair is not final, so a subclass can override
	 * it.
	 */
	public String getTruckNo() {
		return TruckNo;
	}

	public void setTruckNo(String truckNo) {
		TruckNo = truckNo;
	}
}
