/*
 * Carries two integer IDs, CreateId and SourceId, as a serializable request body, and both stay 0
 * until set.
 */
package com.calrara.driver.request;

import java.io.Serializable;

public class D_Add_OrderSourceRequest implements Serializable {

	private int CreateId;
	private int SourceId;
	public final int getCreateId() {
		return CreateId;
	}
	public final void setCreateId(int createId) {
		CreateId = createId;
	}
	public final int getSourceId() {
		return SourceId;
	}
	public final void setSourceId(int sourceId) {
		SourceId = sourceId;
	}
	
}
