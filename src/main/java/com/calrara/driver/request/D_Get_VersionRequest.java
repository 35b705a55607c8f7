package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Get_VersionRequest
* @Description: 获取版本信息
 */
public class D_Get_VersionRequest implements Serializable{

}
