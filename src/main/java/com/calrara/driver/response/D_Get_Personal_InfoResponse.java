/*
 * Serializable bean returning one person's profile together with an error code and message:
 * contact numbers, picture references, truck details, licence pictures and point or level
 * counters. Every value is set and read through its own accessor, with no derivation or checking.
 * Several numeric fields are boxed and start null while others are primitives that start at 0, so
 * readers must handle both kinds of "unset". CreateTime starts at the construction instant.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.util.Date;

public class D_Get_Personal_InfoResponse implements Serializable{

	/**
	 * Fixed serialization version; streams stay readable across compatible edits such as added
	 * fields, which then take their default values, as long as this number is not changed.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ErrCode starts at 0 and ErrMsg at null until set.
	 */
	private int ErrCode;
	private String ErrMsg;
	
	/**
	 * The error getters are not final while their setters are, so a subclass may override reading
	 * but not writing.
	 */
	public int getErrCode() {
		return ErrCode;
	}
	public final void setErrCode(int value) {
		ErrCode = value;
	}
	public String getErrMsg() {
		return ErrMsg;
	}
	public final void setErrMsg(String value) {
		ErrMsg = value;
	}
	
	private int Id;
	private String Name;
	private String SecTel;
	private String Tel;
	private String Pic;
	/**
	 * Defaults to the moment this object was built rather than null.
	 */
	private Date CreateTime = new Date();
	private String TruckType;
	/**
	 * TruckLength, CreditPoint, InfoLevel, AlivePoint and VipLevel are boxed and start null, so
	 * they can report "no value" instead of 0; unboxing one while null, e.g. float f =
	 * getTruckLength(), throws NullPointerException.
	 */
	private Float TruckLength = null;
	private String TruckEndPro;
	private String TruckEndCity;
	private String TruckTel;
	private String TruckNo;
	private String TruckStatus;
	private String TruckComments;
	private String TruckPic;
	private Float CreditPoint = null;
	private Float InfoLevel = null;
	private String LicenseNo;
	private Integer AlivePoint = null;
	private Integer VipLevel = null;
	private String DrivingLicenseAPic;
	private String DrivingLicenseBPic;
	/**
	 * CurrentLevelPoint, CurrentPoint and TruckWeight are primitives defaulting to 0, so an unset
	 * value reads as zero, unlike the boxed fields above.
	 */
	private int CurrentLevelPoint;
	private int CurrentPoint;
	private float TruckWeight;
	
	public final int getId() {
		return Id;
	}
	public final void setId(int value) {
		Id = value;
	}
	public final String getName() {
		return Name;
	}
	public final void setName(String value) {
		Name = value;
	}
	/**
	 * The SecTel accessors are not final, unlike those for Tel.
	 */
	public String getSecTel() {
		return SecTel;
	}
	public void setSecTel(String secTel) {
		SecTel = secTel;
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
	public final Date getCreateTime() {
		return CreateTime;
	}
	public final void setCreateTime(Date value) {
		CreateTime = value;
	}
	public final String getTruckType() {
		return TruckType;
	}
	public final void setTruckType(String value) {
		TruckType = value;
	}
	/**
	 * May return null; compare with null before using the value as a primitive float.
	 */
	public final Float getTruckLength() {
		return TruckLength;
	}
	public final void setTruckLength(Float value) {
		TruckLength = value;
	}
	public final String getTruckEndPro() {
		return TruckEndPro;
	}
	public final void setTruckEndPro(String value) {
		TruckEndPro = value;
	}
	public final String getTruckEndCity() {
		return TruckEndCity;
	}
	public final void setTruckEndCity(String value) {
		TruckEndCity = value;
	}
	public final String getTruckTel() {
		return TruckTel;
	}
	public final void setTruckTel(String value) {
		TruckTel = value;
	}
	public final String getTruckNo() {
		return TruckNo;
	}
	public final void setTruckNo(String value) {
		TruckNo = value;
	}
	public final String getTruckStatus() {
		return TruckStatus;
	}
	public final void setTruckStatus(String value) {
		TruckStatus = value;
	}
	public final String getTruckComments() {
		return TruckComments;
	}
	public final void setTruckComments(String value) {
		TruckComments = value;
	}
	public final String getTruckPic() {
		return TruckPic;
	}
	public final void setTruckPic(String value) {
		TruckPic = value;
	}
	public final Float getCreditPoint() {
		return CreditPoint;
	}
	public final void setCreditPoint(Float value) {
		CreditPoint = value;
	}
	public final Float getInfoLevel() {
		return InfoLevel;
	}
	public final void setInfoLevel(Float value) {
		InfoLevel = value;
	}
	public final String getLicenseNo() {
		return LicenseNo;
	}
	public final void setLicenseNo(String value) {
		LicenseNo = value;
	}
	public final Integer getAlivePoint() {
		return AlivePoint;
	}
	public final void setAlivePoint(Integer value) {
		AlivePoint = value;
	}
	/**
	 * Boxed Integer here, whereas the login and sign-in responses hold VipLevel as a primitive int
	 * that cannot be null.
	 */
	public final Integer getVipLevel() {
		return VipLevel;
	}
	public final void setVipLevel(Integer value) {
		VipLevel = value;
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
	/**
	 * These three point and weight accessors are not final, so subclasses may override them.
	 */
	public int getCurrentLevelPoint() {
		return CurrentLevelPoint;
	}
	public void setCurrentLevelPoint(int currentLevelPoint) {
		CurrentLevelPoint = currentLevelPoint;
	}
	public int getCurrentPoint() {
		return CurrentPoint;
	}
	public void setCurrentPoint(int currentPoint) {
		CurrentPoint = currentPoint;
	}
	public float getTruckWeight() {
		return TruckWeight;
	}
	public void setTruckWeight(float truckWeight) {
		TruckWeight = truckWeight;
	}
	
}
