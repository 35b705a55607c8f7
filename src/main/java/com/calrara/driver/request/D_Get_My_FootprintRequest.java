package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Get_My_FootprintRequest
* @Description: 获取司机的地图坐标点
 */
public class D_Get_My_FootprintRequest implements Serializable{

}
