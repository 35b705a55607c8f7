/*
 * Adds no fields: all it carries comes from BaseResponse.
 */
package com.calrara.driver.response;

import com.calrara.response.BaseResponse;

import java.io.Serializable;

public class D_Update_Pwd_ResetResponse extends BaseResponse implements Serializable {

}
