/*
 * Serializable bean for one map entry: an integer id, from and to strings, a type string, a
 * numeric weight with its unit string, a coordinate pair and a grabbed flag. Every field is
 * private with a plain getter and setter and no logic in between. Numbers start at 0, strings at
 * null and the flag at false.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class GoodslistMapResponse implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0 until setId is called.
	 */
	private int Id;
	private String From;
	private String To;
	private String DeviceType;
	/**
	 * Numeric float here, whereas GoodslistReponse keeps Weight as a String.
	 */
	private float Weight;
	private String GoodsUnit;
	/**
	 * Lat and Lng default to 0.0, so a missing position reads as a real coordinate.
	 */
	private double Lat;
	private double Lng;
	/**
	 * Primitive boolean defaulting to false, so an unset flag reads as not grabbed.
	 */
	private boolean Grabed;
	
	public final int getId() {
		return Id;
	}
	public final void setId(int value) {
		Id = value;
	}
	public final String getFrom() {
		return From;
	}
	public final void setFrom(String value) {
		From = value;
	}
	public final String getTo() {
		return To;
	}
	public final void setTo(String value) {
		To = value;
	}
	public final String getDeviceType() {
		return DeviceType;
	}
	public final void setDeviceType(String value) {
		DeviceType = value;
	}
	public final float getWeight() {
		return Weight;
	}
	public final void setWeight(float value) {
		Weight = value;
	}
	public final String getGoodsUnit() {
		return GoodsUnit;
	}
	public final void setGoodsUnit(String value) {
		GoodsUnit = value;
	}
	public final double getLat() {
		return Lat;
	}
	public final void setLat(double value) {
		Lat = value;
	}
	public final double getLng() {
		return Lng;
	}
	public final void setLng(double value) {
		Lng = value;
	}
	/**
	 * The flag accessors use the is-prefix boolean getter form and, unlike the final ones above,
	 * can be overridden.
	 */
	public boolean isGrabed() {
		return Grabed;
	}
	public void setGrabed(boolean grabed) {
		Grabed = grabed;
	}
}
