/*
 * Gathers a truck's details for saving: a destination province and city, a phone, a number, a
 * status, comments, a type, a picture with its type string, and a numeric length and weight. All
 * strings default to null and nothing is validated. The two numbers differ in how an unset value
 * shows.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Update_Truck_InfoRequest
* @Description: 车辆详情保存
 */
public class D_Update_Truck_InfoRequest implements Serializable{

	private String TruckEndPro;

	private String TruckEndCity;

	private String TruckTel;

	private String TruckNo;

	private String TruckStatus;

	private String TruckComments;
	
	/**
	 * This is a boxed Float with an explicit null, so an unset length stays distinct from 0. A
	 * caller that unboxes getTruckLength() into a float gets a NullPointerException while the
	 * value is null.
	 */
	private Float TruckLength = null;
	/**
	 * This primitive float defaults to 0.0, so an unset weight and a weight of 0 look the same.
	 */
	private float TruckWeight;
	private String TruckType;
	private String TruckPic;
	private String TruckPicType;

	public final String getTruckType() {
		return TruckType;
	}

	public final void setTruckType(String truckType) {
		TruckType = truckType;
	}

	public final Float getTruckLength() {
		return TruckLength;
	}

	public final void setTruckLength(Float truckLength) {
		TruckLength = truckLength;
	}

	public final String getTruckEndPro() {
		return TruckEndPro;
	}

	public final void setTruckEndPro(String truckEndPro) {
		TruckEndPro = truckEndPro;
	}

	public final String getTruckEndCity() {
		return TruckEndCity;
	}

	public final void setTruckEndCity(String truckEndCity) {
		TruckEndCity = truckEndCity;
	}

	public final String getTruckTel() {
		return TruckTel;
	}

	public final void setTruckTel(String truckTel) {
		TruckTel = truckTel;
	}

	public final String getTruckNo() {
		return TruckNo;
	}

	public final void setTruckNo(String truckNo) {
		TruckNo = truckNo;
	}

	public final String getTruckStatus() {
		return TruckStatus;
	}

	public final void setTruckStatus(String truckStatus) {
		TruckStatus = truckStatus;
	}

	public final String getTruckComments() {
		return TruckComments;
	}

	public final void setTruckComments(String truckComments) {
		TruckComments = truckComments;
	}

	public final String getTruckPic() {
		return TruckPic;
	}

	public final void setTruckPic(String truckPic) {
		TruckPic = truckPic;
	}

	public final String getTruckPicType() {
		return TruckPicType;
	}

	public final void setTruckPicType(String truckPicType) {
		TruckPicType = truckPicType;
	}

	public float getTruckWeight() {
		return TruckWeight;
	}

	public void setTruckWeight(float truckWeight) {
		TruckWeight = truckWeight;
	}
}
