/*
 * Serializable detail of a freight source: route, start time, device and truck needs, weight and
 * unit, remarks, price, owner, goods image, three confirmation timestamps, an integer status and a
 * grabbed flag. The fields are private and are reached only through getters and setters, which
 * store and return the given reference as it is. Date objects are therefore shared with the
 * caller. Most accessors are final, while the truck, status and grabbed accessors can be
 * overridden.
 */
package com.calrara.driver.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SourceDetailResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	// 出发地
	private String From;
	// 目的地
	private String To;
	// 开始时间
	private Date StartDate = new Date(0);
	// 设备类型
	private String DeviceType;
	// 货物重量
	private float Weight;
	// 重量单位
	private String GoodsUnit;
	// 备注
	private String Comments;
	// 车辆类型
	private String TruckType;
	// 车辆长度
	private Float TruckLength = null;
	// 报价
	private BigDecimal Price = null;
	// 货主
	private String Owner;

	/**
	 * These three timestamps start as null, so null means that step has no recorded time.
	 * StartDate differs: it defaults to a Date at epoch millisecond 0.
	 */
	private Date ReceiptConfirmation = null;
	private Date DeliveredConfirmation = null;
	private Date SigninConfirmation = null;
	// 货物图片
	private String GoodsImg;

	public final String getFrom() {
		return From;
	}

	public final void setFrom(String value) {
		From = value;
	}

	public final String getTo() {
		return To;
	}

	public final void setTo(String value) {
		To = value;
	}

	/**
	 * When no start date was set, this returns the epoch-zero Date and not null, so a null check
	 * won't detect the unset case.
	 */
	public final Date getStartDate() {
		return StartDate;
	}

	public final void setStartDate(Date value) {
		StartDate = value;
	}

	public final String getDeviceType() {
		return DeviceType;
	}

	public final void setDeviceType(String value) {
		DeviceType = value;
	}

	public final float getWeight() {
		return Weight;
	}

	public final void setWeight(float value) {
		Weight = value;
	}

	public final String getGoodsUnit() {
		return GoodsUnit;
	}

	public final void setGoodsUnit(String value) {
		GoodsUnit = value;
	}

	public final String getComments() {
		return Comments;
	}

	public final void setComments(String value) {
		Comments = value;
	}

	public final String getGoodsImg() {
		return GoodsImg;
	}

	public final void setGoodsImg(String value) {
		GoodsImg = value;
	}

	public String getTruckType() {
		return TruckType;
	}

	public void setTruckType(String truckType) {
		TruckType = truckType;
	}

	/**
	 * TruckLength is a boxed Float that defaults to null, so it can be absent, unlike the
	 * primitive Weight. Auto-unboxing a null result into a float throws NullPointerException.
	 */
	public Float getTruckLength() {
		return TruckLength;
	}

	public void setTruckLength(Float truckLength) {
		TruckLength = truckLength;
	}

	/**
	 * Price stays null until it is set, so callers must handle a missing quote before doing
	 * arithmetic on it.
	 */
	public final BigDecimal getPrice() {
		return Price;
	}

	public final void setPrice(BigDecimal value) {
		Price = value;
	}

	public final String getOwner() {
		return Owner;
	}

	public final void setOwner(String value) {
		Owner = value;
	}

	public final Date getReceiptConfirmation() {
		return ReceiptConfirmation;
	}

	public final void setReceiptConfirmation(Date value) {
		ReceiptConfirmation = value;
	}

	public final Date getDeliveredConfirmation() {
		return DeliveredConfirmation;
	}

	public final void setDeliveredConfirmation(Date value) {
		DeliveredConfirmation = value;
	}

	public final Date getSigninConfirmation() {
		return SigninConfirmation;
	}

	public final void setSigninConfirmation(Date value) {
		SigninConfirmation = value;
	}

	/**
	 * Status is an int with no range enforced here, and an unset status reads 0.
	 */
	private int Status;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * Grabed defaults to false. Its getter uses the boolean "is" prefix, so bean-style tools see
	 * the property as grabed.
	 */
	private boolean Grabed;

	public boolean isGrabed() {
		return Grabed;
	}

	public void setGrabed(boolean grabed) {
		Grabed = grabed;
	}
}
