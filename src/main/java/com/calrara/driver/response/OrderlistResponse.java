/*
 * Serializable data holder for one order row as shown to a driver: the route ends, device and
 * trunk type, remarks, weight with its unit, goods image, an integer order state, and driver,
 * plate and customer contact details. Every field is public and also has a plain getter and
 * setter, so callers and serializers can use either one. No setter checks or changes its argument.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class OrderlistResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int that defaults to 0, so an order whose Id was never set reads as 0 and can't
	 * be told apart from a real Id of 0.
	 */
	public int Id;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	// 出发地
	public String From;

	public String getFrom() {
		return From;
	}

	public void setFrom(String from) {
		From = from;
	}

	// 目的地
	public String To;

	public String getTo() {
		return To;
	}

	public void setTo(String to) {
		To = to;
	}

	// 设备需求类型
	public String DeviceType;

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	// 车箱类型
	public String TrunkType;

	public String getTrunkType() {
		return TrunkType;
	}

	public void setTrunkType(String trunkType) {
		TrunkType = trunkType;
	}

	// 备注
	public String Comments;

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	// 重量
	public float Weight;

	/**
	 * Weight is a primitive float, so an unset weight reads as 0.0 rather than null. Its unit is
	 * held separately in GoodsUnit.
	 */
	public float getWeight() {
		return Weight;
	}

	public void setWeight(float weight) {
		Weight = weight;
	}

	// 单位
	public String GoodsUnit;

	public String getGoodsUnit() {
		return GoodsUnit;
	}

	public void setGoodsUnit(String goodsUnit) {
		GoodsUnit = goodsUnit;
	}

	// 司机电话
	public String DriverTel;

	public String getDriverTel() {
		return DriverTel;
	}

	public void setDriverTel(String driverTel) {
		DriverTel = driverTel;
	}

	// 货物图片
	public String GoodsImg;

	public String getGoodsImg() {
		return GoodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		GoodsImg = goodsImg;
	}

	// 订单状态
	public int OrderState;

	/**
	 * The state is a plain int and nothing here checks its range. An order that was never given a
	 * state reports 0.
	 */
	public int getOrderState() {
		return OrderState;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	// 司机姓名
	public String DriverName;

	public String getDriverName() {
		return DriverName;
	}

	public void setDriverName(String driverName) {
		DriverName = driverName;
	}

	// 车牌
	public String CarLicense;

	public String getCarLicense() {
		return CarLicense;
	}

	public void setCarLicense(String carLicense) {
		CarLicense = carLicense;
	}

	// 客户电话
	public String CustomerTel;

	public String getCustomerTel() {
		return CustomerTel;
	}

	public void setCustomerTel(String customerTel) {
		CustomerTel = customerTel;
	}
}
