/*
 * Serializable request with a single String Id, null until set through its final accessors.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
 * Id is the push registration id.
 */
public class SyncRegistrationIdRequest implements Serializable {

	private String Id;
	public final String getId() {
		return Id;
	}
	public final void setId(String id) {
		Id = id;
	}

}
