/*
 * Bean whose coordinates are boxed Double, null when unset; of its four fields only name has a
 * getter.
 */
package com.calrara.views;

/**
 * A place of raw/addresses: the short name shown and the full name (alias) a location fix reports.
 */
public class CityBean {
	private String name;
	private String alias;
	private Double lat;
	private Double lng;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}
}
