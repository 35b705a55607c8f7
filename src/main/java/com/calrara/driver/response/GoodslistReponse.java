/*
 * Serializable bean for one list entry: an integer id, from and to strings, a start date, a type,
 * weight, unit and remark kept as strings, and a grabbed flag. Every field has a non-final getter
 * and setter that only read or assign it, listed in a different order from the fields. Id starts
 * at 0, the flag at false and the rest at null.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.util.Date;

public class GoodslistReponse implements Serializable{

	private static final long serialVersionUID = 1L;
	private int Id;
	private String From;
	private String To;
	/**
	 * Null until set, with no construction-time default, unlike the Date fields in
	 * D_Get_My_OrdersResponse.
	 */
	private Date StartDate;
	private String DeviceType;
	/**
	 * Held as text, so no numeric conversion or unit handling happens here; GoodslistMapResponse
	 * stores Weight as a float instead.
	 */
	private String Weight;
	private String GoodsUnit;
	private String Remark;
	/**
	 * Defaults to false when never set.
	 */
	private boolean Grabed;
	
	public String getDeviceType() {
		return DeviceType;
	}
	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}
	public String getFrom() {
		return From;
	}
	public void setFrom(String from) {
		From = from;
	}
	public String getGoodsUnit() {
		return GoodsUnit;
	}
	public void setGoodsUnit(String goodsUnit) {
		GoodsUnit = goodsUnit;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	/**
	 * Returns the stored Date itself, so mutating the result changes this object.
	 */
	public Date getStartDate() {
		return StartDate;
	}
	public void setStartDate(Date startDate) {
		StartDate = startDate;
	}
	public String getTo() {
		return To;
	}
	public void setTo(String to) {
		To = to;
	}
	public String getWeight() {
		return Weight;
	}
	public void setWeight(String weight) {
		Weight = weight;
	}
	public boolean isGrabed() {
		return Grabed;
	}
	public void setGrabed(boolean grabed) {
		Grabed = grabed;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
