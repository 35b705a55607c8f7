/*
 * Serializable base for responses, holding an error code and message plus shared success and
 * failure code values.
 */
package com.calrara.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    //#region 成员变量
    public static  int SuccessCode = 1;
    public static  int FailedCode = -1;

    /**
     * Defaults to 0, which matches neither SuccessCode (1) nor FailedCode (-1) until a setter
     * runs.
     */
    private int ErrCode;
    private String ErrMsg;
    //#endregion

    //#region 属性
    public final int getErrCode()
    {
        return ErrCode;
    }
    public final void setErrCode(int value)
    {
        ErrCode = value;
    }
    public final String getErrMsg()
    {
        return ErrMsg;
    }
    public final void setErrMsg(String value)
    {
        ErrMsg = value;
    }
    //#endregion

}
