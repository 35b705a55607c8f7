/*
 * Serializable bean describing one goods source as returned to the client. It carries the fields
 * of OrderInfoResponse plus a driver id, creator name, pay type, grab count and goods unit, and
 * its route fields start as empty strings instead of null. There is no logic: every final getter
 * returns its field and every final setter overwrites it unchecked.
 */
package com.calrara.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SourceInfoResponse implements Serializable {

    //#region 成员变量

    private int Id;
    /**
     * DriverId, like Id, is an int and reads 0 until set.
     */
    private int DriverId;
    private String CreateName;
    private String CreateTel;
    private String DeviceType;
    /**
     * Set to construction time, as is CreateTime, so these two never read null unless a setter
     * passes null.
     */
    private Date StartTime = new Date();
    /**
     * The four route strings start empty rather than null, so reading one before its setter runs
     * gives a non-null value. Setting null is still allowed.
     */
    private String StartProvince = "";
    private String StartCity = "";
    private String EndProvince = "";
    private String EndCity = "";
    private String ReciverTel;
    private float Weight;
    /**
     * Null until set; Weight, a float, defaults to 0.0 instead.
     */
    private BigDecimal Price = null;
    /**
     * Int stored as given, 0 until set.
     */
    private int PayType;
    private String Comments;
    private String Pic;
    private int Status;
    private Date CreateTime = new Date();
    /**
     * OrderTime, CompleteTime and SysCommentsTime stay null until their setters run.
     */
    private Date OrderTime = null;
    private Date CompleteTime = null;
    private String SysComments;
    private Date SysCommentsTime = null;
    /**
     * Both are 0.0 until set, which cannot be told apart from a real position at latitude 0,
     * longitude 0.
     */
    private double Lat;
    private double Lng;
    /**
     * GrabCount is an int defaulting to 0; GoodsUnit is a string defaulting to null.
     */
    private int GrabCount;
    private String GoodsUnit;

    //#endregion

    //#region 属性

    public final int getId()
    {
        return Id;
    }
    public final void setId(int value)
    {
        Id = value;
    }
    public final int getDriverId()
    {
        return DriverId;
    }
    public final void setDriverId(int value)
    {
        DriverId = value;
    }
    public final String getCreateName()
    {
        return CreateName;
    }
    public final void setCreateName(String value)
    {
        CreateName = value;
    }
    public final String getCreateTel()
    {
        return CreateTel;
    }
    public final void setCreateTel(String value)
    {
        CreateTel = value;
    }
    public final String getDeviceType()
    {
        return DeviceType;
    }
    public final void setDeviceType(String value)
    {
        DeviceType = value;
    }
    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this object.
     * The same holds for every Date getter here.
     */
    public final Date getStartTime()
    {
        return StartTime;
    }
    public final void setStartTime(Date value)
    {
        StartTime = value;
    }
    public final String getStartProvince()
    {
        return StartProvince;
    }
    public final void setStartProvince(String value)
    {
        StartProvince = value;
    }
    public final String getStartCity()
    {
        return StartCity;
    }
    public final void setStartCity(String value)
    {
        StartCity = value;
    }
    public final String getEndProvince()
    {
        return EndProvince;
    }
    public final void setEndProvince(String value)
    {
        EndProvince = value;
    }
    public final String getEndCity()
    {
        return EndCity;
    }
    public final void setEndCity(String value)
    {
        EndCity = value;
    }
    public final String getReciverTel()
    {
        return ReciverTel;
    }
    public final void setReciverTel(String value)
    {
        ReciverTel = value;
    }
    public final float getWeight()
    {
        return Weight;
    }
    public final void setWeight(float value)
    {
        Weight = value;
    }
    /**
     * May return null when setPrice was never called or was given null.
     */
    public final BigDecimal getPrice()
    {
        return Price;
    }
    public final void setPrice(BigDecimal value)
    {
        Price = value;
    }
    public final int getPayType()
    {
        return PayType;
    }
    public final void setPayType(int value)
    {
        PayType = value;
    }
    public final String getComments()
    {
        return Comments;
    }
    public final void setComments(String value)
    {
        Comments = value;
    }
    public final String getPic()
    {
        return Pic;
    }
    public final void setPic(String value)
    {
        Pic = value;
    }
    public final int getStatus()
    {
        return Status;
    }
    public final void setStatus(int value)
    {
        Status = value;
    }
    public final Date getCreateTime()
    {
        return CreateTime;
    }
    public final void setCreateTime(Date value)
    {
        CreateTime = value;
    }
    public final Date getOrderTime()
    {
        return OrderTime;
    }
    public final void setOrderTime(Date value)
    {
        OrderTime = value;
    }
    public final Date getCompleteTime()
    {
        return CompleteTime;
    }
    public final void setCompleteTime(Date value)
    {
        CompleteTime = value;
    }
    public final String getSysComments()
    {
        return SysComments;
    }
    public final void setSysComments(String value)
    {
        SysComments = value;
    }
    public final Date getSysCommentsTime()
    {
        return SysCommentsTime;
    }
    public final void setSysCommentsTime(Date value)
    {
        SysCommentsTime = value;
    }
    public final double getLat()
    {
        return Lat;
    }
    public final void setLat(double value)
    {
        Lat = value;
    }
    public final double getLng()
    {
        return Lng;
    }
    public final void setLng(double value)
    {
        Lng = value;
    }
    public final int getGrabCount()
    {
        return GrabCount;
    }
    /**
     * Stores any int, including negative values; no bounds are checked.
     */
    public final void setGrabCount(int value)
    {
        GrabCount = value;
    }
    public final String getGoodsUnit()
    {
        return GoodsUnit;
    }
    public final void setGoodsUnit(String value)
    {
        GoodsUnit = value;
    }
    //#endregion

}
