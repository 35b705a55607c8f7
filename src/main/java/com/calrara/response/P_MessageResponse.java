package com.calrara.response;

import java.io.Serializable;

/**
 * Holds a single Msg string that is null until set. It has no error code.
 */
public class P_MessageResponse implements Serializable {

    //#region 成员变量
    private String Msg;
    //#endregion

    //#region 属性
    public final String getMsg()
    {
        return Msg;
    }
    public final void setMsg(String value)
    {
        Msg = value;
    }
    //#endregion

}
