/*
 * Empty serializable response that only pins its serialization version number.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_Update_Truck_InfoResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	
}
