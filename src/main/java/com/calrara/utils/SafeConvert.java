/*
 * Converts strings and objects to dates, numbers and text, returning the caller's default instead
 * of throwing when the input is null, empty or unparseable.
 */
package com.calrara.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SafeConvert {

    public static Date toDateFromyyyy_MM_dd(String str, Date defaultValue) {
        if (str == null || str.equals(""))
            return defaultValue;
        // A new formatter per call, so no SimpleDateFormat state is shared between threads; it is
        // lenient by default, so 2020-13-01 rolls over to 2021-01-01, and text after the date is
        // ignored.
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        Date dStartDate = null;
        try {
            dStartDate = dateFormat1.parse(str);
            return dStartDate;
        } catch (ParseException ex1) {
            return defaultValue;
        }
    }

    public static Integer toInt32(String str, Integer defaultValue) {
        if (str == null || str.equals(""))
            return defaultValue;
        try {
            // Only whole numbers parse: "12.5" or " 7" return the default.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * No empty check is needed here: an empty toString() fails parseInt and yields the default.
     */
    public static Integer toInt32(Object str, Integer defaultValue) {
        if (str == null)
            return defaultValue;
        try {
            return Integer.parseInt(str.toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static Double toDouble(String str, Double defaultValue) {
        if (str == null || str.equals(""))
            return defaultValue;
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static Float toSingle(String str, Float defaultValue) {
        if (str == null || str.equals(""))
            return defaultValue;
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static BigDecimal toBigDecimal(String str, BigDecimal defaultValue) {
        if (str == null || str.equals(""))
            return defaultValue;
        try {
            // The value passes through a double, so digits beyond double precision are lost;
            // valueOf uses the double's shortest string, so "0.1" becomes exactly 0.1.
            Double vv = Double.parseDouble(str);
            BigDecimal v = BigDecimal.valueOf(vv);
            return v;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String toString(Object o, String defaultValue) {
        if (o == null)
            return defaultValue;
        try {
            return o.toString();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Unlike toString, there is no default to pass and exceptions from toString are not caught.
     */
    public static String ifNullThenEmpty(Object o) {
        if (o == null)
            return "";
        else
            return o.toString();
    }
}
