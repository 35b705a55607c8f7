/*
 * Serializable holder of one string list, stored by reference and returned as-is by getProvince,
 * and null until the setter runs.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.util.List;

public class D_Get_My_FootprintResponse implements Serializable{

	private List<String> Province;

	public List<String> getProvince() {
		return Province;
	}

	public void setProvince(List<String> province) {
		Province = province;
	}
}
