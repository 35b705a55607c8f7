/*
 * Serializable request carrying one int Id, 0 until setId is called.
 */
package com.calrara.driver.request;

import java.io.Serializable;

public class OrderDetailRequest implements Serializable {

	private int Id;
	public final int getId() {
		return Id;
	}
	public final void setId(int id) {
		Id = id;
	}

}
