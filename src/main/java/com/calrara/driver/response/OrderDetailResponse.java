/*
 * Serializable bean describing one order in detail: ids and running number, state, route
 * endpoints, goods and truck attributes, contact strings, price as text, five timestamps and an
 * evaluation score. Every field is public and also has a plain getter and setter, so callers can
 * use either path to the same value. No method validates or derives anything; ints and floats
 * start at 0 and every reference field starts null.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.util.Date;

public class OrderDetailResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public fields can be read or assigned directly, bypassing the accessors below, so any logic
	 * later added to a setter would not run for direct writes.
	 */
	public int OrderID;
	public String RunningNum;
	/**
	 * Plain int state defaulting to 0; the code here defines no allowed range.
	 */
	public int OrderState;
	public String From;
	public String To;
	/**
	 * Null until assigned, like every Date field here; there is no construction-time default.
	 */
	public Date StartDate;
	public String DeviceType;
	/**
	 * Weight and TruckLength are primitive floats, so an unset value reads as 0.0f.
	 */
	public float  Weight;
	public String GoodsUnit;
	public String Owner;
	public String Comments;
	public String GoodsImg;
	/**
	 * Kept as a String, so no decimal arithmetic or formatting is done here.
	 */
	public String Price;
	public String Tel;
	public String TruckType;		//车辆类型
	public float  TruckLength;
	public String ThirOrderId;
	/**
	 * CreateTime, GetGoodsTime, ArrivedTime, TransportTime and CompleteTime are independent
	 * fields; nothing here enforces any ordering between them.
	 */
	public Date CreateTime;
	public Date GetGoodsTime;
	public Date ArrivedTime;
	public Date TransportTime;
	public Date CompleteTime;
	
	/**
	 * Defaults to 0, so an order without a score cannot be told apart from a score of 0.
	 */
	public int EvaluationScore;

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public int getOrderState() {
		return OrderState;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	public String getFrom() {
		return From;
	}

	public void setFrom(String from) {
		From = from;
	}

	public String getTo() {
		return To;
	}

	public void setTo(String to) {
		To = to;
	}

	public Date getStartDate() {
		return StartDate;
	}

	public void setStartDate(Date startDate) {
		StartDate = startDate;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public float getWeight() {
		return Weight;
	}

	public void setWeight(float weight) {
		Weight = weight;
	}

	public String getGoodsUnit() {
		return GoodsUnit;
	}

	public void setGoodsUnit(String goodsUnit) {
		GoodsUnit = goodsUnit;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getGoodsImg() {
		return GoodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		GoodsImg = goodsImg;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getTruckType() {
		return TruckType;
	}

	public void setTruckType(String truckType) {
		TruckType = truckType;
	}

	public float getTruckLength() {
		return TruckLength;
	}

	public void setTruckLength(float truckLength) {
		TruckLength = truckLength;
	}

	public String getOwner() {
		return Owner;
	}

	public void setOwner(String owner) {
		Owner = owner;
	}

	public String getThirOrderId() {
		return ThirOrderId;
	}

	public void setThirOrderId(String thirOrderId) {
		ThirOrderId = thirOrderId;
	}

	/**
	 * Uses the capitalised getOrderID and setOrderID names, which match the field name OrderID.
	 */
	public int getOrderID() {
		return OrderID;
	}

	public void setOrderID(int orderID) {
		OrderID = orderID;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public Date getGetGoodsTime() {
		return GetGoodsTime;
	}

	public void setGetGoodsTime(Date getGoodsTime) {
		GetGoodsTime = getGoodsTime;
	}

	public Date getArrivedTime() {
		return ArrivedTime;
	}

	public void setArrivedTime(Date arrivedTime) {
		ArrivedTime = arrivedTime;
	}

	public Date getTransportTime() {
		return TransportTime;
	}

	public void setTransportTime(Date transportTime) {
		TransportTime = transportTime;
	}

	public Date getCompleteTime() {
		return CompleteTime;
	}

	public void setCompleteTime(Date completeTime) {
		CompleteTime = completeTime;
	}

	public int getEvaluationScore() {
		return EvaluationScore;
	}

	public void setEvaluationScore(int evaluationScore) {
		EvaluationScore = evaluationScore;
	}

	public String getRunningNum() {
		return RunningNum;
	}

	public void setRunningNum(String runningNum) {
		RunningNum = runningNum;
	}
	
}
