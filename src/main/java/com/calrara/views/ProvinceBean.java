package com.calrara.views;

import java.util.Hashtable;

/**
 * A province of raw/addresses: the short name shown, the full name (alias) a location fix
 * reports, and its cities keyed by alias.
 */
public class ProvinceBean {
	private String name;
	private String alias;
	private Double lat;
	private Double lng;
	private Hashtable<String, CityBean> citys = new Hashtable<String, CityBean>();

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

	public Hashtable<String, CityBean> getCitys() {
		return citys;
	}
}
