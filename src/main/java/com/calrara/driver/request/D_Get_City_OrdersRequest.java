/*
 * Carries a start and end province and city as four strings for a same-city order query, and unset
 * fields stay null. Unlike most request types here it does not implement Serializable, so
 * ObjectOutputStream rejects it.
 */
package com.calrara.driver.request;

/**
 * 订单岗位 同城订单
* @ClassName: D_Get_City_OrdersRequest
 */
public class D_Get_City_OrdersRequest {
	/**
	 * Start and end are independent pairs, and nothing here checks that a city belongs to its
	 * province.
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
