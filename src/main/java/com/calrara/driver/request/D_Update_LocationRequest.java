/*
 * Carries a position as longitude and latitude doubles plus an address string. Only the coordinate
 * accessors are final.
 */
package com.calrara.driver.request;

import java.io.Serializable;

public class D_Update_LocationRequest implements Serializable {
	private double Lng;
	private double Lat;
	private String Address;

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

	/**
	 * Unlike the coordinate accessors, the address pair is not final, so a subclass can override
	 * it.
	 */
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
