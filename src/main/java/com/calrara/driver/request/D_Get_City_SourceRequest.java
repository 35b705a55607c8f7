/*
 * Holds start and end province and city strings for a same-city cargo source query. It has the
 * same shape as D_Get_City_OrdersRequest but is Serializable.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Get_City_SourceRequest
* @Description: 同城货源
 */
public class D_Get_City_SourceRequest implements Serializable{
	/**
	 * These fields use the Province spelling, while GoodslistRequest keeps the Provice spelling
	 * for its keys, so the two types do not share field names.
	 */
	private String StartProvince;
	private String StartCity;
	private String EndProvince;
	private String EndCity;
	public final String getStartProvince() {
		return StartProvince;
	}
	public final void setStartProvince(String startProvince) {
		StartProvince = startProvince;
	}
	public final String getStartCity() {
		return StartCity;
	}
	public final void setStartCity(String startCity) {
		StartCity = startCity;
	}
	public final String getEndProvince() {
		return EndProvince;
	}
	public final void setEndProvince(String endProvince) {
		EndProvince = endProvince;
	}
	public final String getEndCity() {
		return EndCity;
	}
	public final void setEndCity(String endCity) {
		EndCity = endCity;
	}
	
}
