/*
 * Inherits CityBean's fields and adds a city table that callers fill through getCitys, which
 * returns the live table rather than a copy.
 */
package com.calrara.views;

import java.util.Hashtable;

/**
 * A province of raw/addresses: the short name shown, the full name (alias) a location fix
 * reports, and its cities keyed by alias.
 */
public class ProvinceBean extends CityBean {
	private Hashtable<String, CityBean> citys = new Hashtable<String, CityBean>();

	public Hashtable<String, CityBean> getCitys() {
		return citys;
	}
}
