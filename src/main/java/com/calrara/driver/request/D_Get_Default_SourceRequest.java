/*
 * Carries a longitude and latitude as doubles for the default cargo source query, as a
 * serializable body, and both are 0.0 until set.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Get_Default_SourceRequest
* @Description: 默认货源
 */
public class D_Get_Default_SourceRequest implements Serializable{
	private double Lng;

	private double Lat;

	public final double getLng() {
		return Lng;
	}

	public final void setLng(double lng) {
		Lng = lng;
	}

	public final double getLat() {
		return Lat;
	}

	public final void setLat(double lat) {
		Lat = lat;
	}
	
}
