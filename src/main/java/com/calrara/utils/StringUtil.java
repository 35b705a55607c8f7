/*
 * True for null, an empty string or the literal text null; spaces alone return false.
 */
package com.calrara.utils;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isNullOrWhitespaces(String str){
        boolean flag = TextUtils.isEmpty(str);
        if(!flag)
            flag = "null".equals(str);
        return flag;
    }
}
