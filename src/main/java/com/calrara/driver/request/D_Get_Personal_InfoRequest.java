package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Get_Personal_InfoRequest
* @Description: 司机个人中心
 */
public class D_Get_Personal_InfoRequest implements Serializable{

}
