/*
 * A serializable request body that carries a single int T, which is 0 until set.
 */
package com.calrara.driver.request;

import java.io.Serializable;

public class OrderlistRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private int T;

	public final int getT ()
	{
		return T;
	}

	public final void setT (int t)
	{
		T = t;
	}

}
