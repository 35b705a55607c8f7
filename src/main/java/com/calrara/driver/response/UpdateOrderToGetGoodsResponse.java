package com.calrara.driver.response;

import com.calrara.response.BaseResponse;

import java.io.Serializable;

/** 司机拿到货物 */
public class UpdateOrderToGetGoodsResponse extends BaseResponse implements Serializable{

}
