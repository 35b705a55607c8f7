/*
 * Carries a longitude and latitude as doubles for the default order query, and both are 0.0 until
 * set.
 */
package com.calrara.driver.request;

/**
 * 订单岗位 默认订单
* @ClassName: D_Get_Default_OrdersRequest
 */
public class D_Get_Default_OrdersRequest {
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
