/*
 * Holds start and end province and city strings for a goods-list query, as a serializable body
 * with a pinned serialVersionUID.
 */
package com.calrara.driver.request;

import java.io.Serializable;

public class GoodslistRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The Provice spelling is the JSON key that the server reads: keep it in the field names.
	 */
	private String EndProvice;

	private String StartProvice;

	private String StartCity;

	private String EndCity;

	/**
	 * The accessor names carry the same Provice spelling, so callers must write getStartProvice
	 * and setStartProvice rather than the Province forms used by the city request types.
	 */
	public final String getStartProvice ()
	{
		return StartProvice;
	}

	public final void setStartProvice (String startProvice)
	{
		StartProvice = startProvice;
	}

	public final String getStartCity ()
	{
		return StartCity;
	}

	public final void setStartCity (String startCity)
	{
		StartCity = startCity;
	}

	public final String getEndProvice ()
	{
		return EndProvice;
	}

	public final void setEndProvice (String endProvice)
	{
		EndProvice = endProvice;
	}

	public final String getEndCity ()
	{
		return EndCity;
	}

	public final void setEndCity (String endCity)
	{
		EndCity = endCity;
	}

}
