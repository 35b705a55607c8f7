/*
 * Serializable bean holding one record's route endpoints, contact numbers, weight, price, status,
 * coordinates and timestamps, each reachable only through its own getter and setter. No method
 * derives or checks a value; every setter assigns directly, so Date and BigDecimal objects stay
 * shared with whoever passed them in or read them out. Start and creation times default to the
 * moment the object is built, while the other dates and the price start null.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class D_Get_My_OrdersResponse implements Serializable{
	
	private int Id;
	private String CreateTel;
	private String DeviceType;
	/**
	 * Initialised to the construction instant, so a reader never sees null here unless
	 * setStartTime(null) is called; the same holds for CreateTime below.
	 */
	private Date StartTime = new Date();
	private String StartProvince;
	private String StartCity;
	private String EndProvince;
	private String EndCity;
	private String ReciverTel;
	/**
	 * Primitive, so an unset weight reads as 0.0f rather than null.
	 */
	private float Weight;
	/**
	 * BigDecimal keeps the price as an exact decimal; it starts null, so callers must check it
	 * before arithmetic or comparison.
	 */
	private BigDecimal Price = null;
	private String Comments;
	private String Pic;
	/**
	 * Plain int defaulting to 0; no code here restricts which values are allowed.
	 */
	private int Status;
	private Date CreateTime = new Date();
	/**
	 * OrderTime, CompleteTime and SysCommentsTime start null and stay null until their setters are
	 * called, unlike StartTime and CreateTime.
	 */
	private Date OrderTime = null;
	private Date CompleteTime = null;
	private String SysComments;
	private Date SysCommentsTime = null;
	/**
	 * Lat and Lng default to 0.0, so an unset coordinate cannot be told apart from a real zero
	 * value.
	 */
	private double Lat;
	private double Lng;
	
	public final int getId() {
		return Id;
	}
	public final void setId(int value) {
		Id = value;
	}
	public final String getCreateTel() {
		return CreateTel;
	}
	public final void setCreateTel(String value) {
		CreateTel = value;
	}
	public final String getDeviceType() {
		return DeviceType;
	}
	public final void setDeviceType(String value) {
		DeviceType = value;
	}
	/**
	 * Returns the stored Date itself, so calling setTime on the result changes this object's
	 * StartTime too.
	 */
	public final Date getStartTime() {
		return StartTime;
	}
	public final void setStartTime(Date value) {
		StartTime = value;
	}
	public final String getStartProvince() {
		return StartProvince;
	}
	public final void setStartProvince(String value) {
		StartProvince = value;
	}
	public final String getStartCity() {
		return StartCity;
	}
	public final void setStartCity(String value) {
		StartCity = value;
	}
	public final String getEndProvince() {
		return EndProvince;
	}
	public final void setEndProvince(String value) {
		EndProvince = value;
	}
	public final String getEndCity() {
		return EndCity;
	}
	public final void setEndCity(String value) {
		EndCity = value;
	}
	public final String getReciverTel() {
		return ReciverTel;
	}
	public final void setReciverTel(String value) {
		ReciverTel = value;
	}
	public final float getWeight() {
		return Weight;
	}
	public final void setWeight(float value) {
		Weight = value;
	}
	public final BigDecimal getPrice() {
		return Price;
	}
	public final void setPrice(BigDecimal value) {
		Price = value;
	}
	public final String getComments() {
		return Comments;
	}
	public final void setComments(String value) {
		Comments = value;
	}
	public final String getPic() {
		return Pic;
	}
	public final void setPic(String value) {
		Pic = value;
	}
	public final int getStatus() {
		return Status;
	}
	public final void setStatus(int value) {
		Status = value;
	}
	public final Date getCreateTime() {
		return CreateTime;
	}
	public final void setCreateTime(Date value) {
		CreateTime = value;
	}
	public final Date getOrderTime() {
		return OrderTime;
	}
	public final void setOrderTime(Date value) {
		OrderTime = value;
	}
	public final Date getCompleteTime() {
		return CompleteTime;
	}
	public final void setCompleteTime(Date value) {
		CompleteTime = value;
	}
	public final String getSysComments() {
		return SysComments;
	}
	public final void setSysComments(String value) {
		SysComments = value;
	}
	public final Date getSysCommentsTime() {
		return SysCommentsTime;
	}
	public final void setSysCommentsTime(Date value) {
		SysCommentsTime = value;
	}
	/**
	 * These coordinate accessors are not final, unlike the others, so a subclass may override
	 * them.
	 */
	public double getLat() {
		return Lat;
	}
	public void setLat(double lat) {
		Lat = lat;
	}
	public double getLng() {
		return Lng;
	}
	public void setLng(double lng) {
		Lng = lng;
	}	
}
