/*
 * Serializable pair of latitude and longitude doubles, each reached through a final getter and
 * setter.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class GoodslistMapRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both default to 0.0, so an unset coordinate equals a real zero one.
	 */
	private double Lat;
	private double Lng;
	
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
}
