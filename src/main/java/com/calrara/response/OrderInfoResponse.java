/*
 * Serializable bean describing one order as returned to the client: a route by province and city,
 * contact phones, weight, price, notes, picture, status, a set of timestamps and a
 * latitude/longitude pair. It has no logic. Each final getter returns its field and each final
 * setter overwrites it without checks, so null is accepted for every object field.
 */
package com.calrara.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderInfoResponse implements Serializable {

    //#region 成员变量
    private int Id;
    private String CreateTel;
    private String DeviceType;
    /**
     * Set to the moment the object is constructed, so an unset StartTime reads as creation time
     * rather than null; CreateTime below does the same.
     */
    private Date StartTime = new Date();
    private String StartProvince;
    private String StartCity;
    private String EndProvince;
    private String EndCity;
    private String ReciverTel;
    private float Weight;
    /**
     * Null until set, so callers must check it before doing arithmetic; the primitive Weight
     * instead defaults to 0.0.
     */
    private BigDecimal Price = null;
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
     * Both default to 0.0, so an unset position cannot be told apart from the point at latitude 0,
     * longitude 0.
     */
    private double Lat;
    private double Lng;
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
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this object
     * too. The same holds for every Date getter here.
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
     * May return null; see the Price field.
     */
    public final BigDecimal getPrice()
    {
        return Price;
    }
    public final void setPrice(BigDecimal value)
    {
        Price = value;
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
    /**
     * Returned as stored; it is 0 until set, and the setter does no range check.
     */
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
    //#endregion

}
