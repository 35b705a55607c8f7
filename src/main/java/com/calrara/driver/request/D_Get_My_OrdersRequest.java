package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Get_My_OrdersRequest
* @Description: 我的订单
 */
public class D_Get_My_OrdersRequest implements Serializable{

}
