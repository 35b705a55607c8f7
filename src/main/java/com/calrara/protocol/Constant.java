/*
 * Protocol constants: the header version, command codes, push codes, result codes and timing
 * values.
 */
package com.calrara.protocol;

public final class Constant {

	// Protocol Pack
	public static final short Version = 1;


	/* Start client */
	// driver
	public static final int D_Login = 0x01060001;
	/**
	 * Driver-side codes share the 0x0106 prefix, with low halves in three ranges: 0x0001 to
	 * 0x000B, 0x0101 to 0x0103 and 0x0201 to 0x0206.
	 */
	public static final int D_GET_MY_ORDERS = 0x01060002;
	public static final int D_GET_PERSONAL_INFO = 0x01060003;
	public static final int D_GET_Truck_info = 0x01060004;
	public static final int D_GET_DEFAULT_SOURCE = 0x01060005;
	public static final int D_GET_CITY_SOURCE = 0x01060006;
	public static final int D_RE_CONNECT = 0x01060007;
	public static final int D_Logout = 0x01060008;
	public static final int D_Get_Version = 0x01060009;
	public static final int D_GET_MSG = 0x0106000A;
	/**
	 * Not final, unlike its neighbours, so it can be reassigned at runtime.
	 */
	public static int D_GET_MY_FOOTPRINT = 0x0106000B;

	public static final int D_Register = 0x01060101;
	public static final int D_ADD_SUGGESTION = 0x01060102;
	public static final int D_ADD_ORDERSOURCE = 0x01060103;

	public static final int D_UPDATE_PERSONAL_INFO = 0x01060201;
	public static final int D_UPDATE_TRUCK_INFO = 0x01060202;
	public static final int D_UPDATE_PWD = 0x01060203;
	public static final int D_UPDATE_PWD_RESET = 0x01060204;
	public static final int D_UPDATE_GPS_INFO = 0x01060205;


	public static final int D_SIGN_IN= 0x01060206;

	/**
	 * These codes use the 0x0105 prefix with the same three low-half ranges, declared out of
	 * numeric order.
	 */
	public static final int S_Login = 0x01050005;
	public static final int S_GET_HISTORY_ORDERS = 0x01050004;
	public static final int S_GET_CURRENT_ORDERS = 0x01050003;
	public static final int S_GET_PERSONAL_INFO = 0x01050006;
	public static final int S_GET_ORDER_INFO = 0x01050007;
	public static final int S_RE_CONNECT = 0x01050008;
	public static final int S_Logout = 0x01050009;
	public static final int S_GET_DRIVER_LIST = 0x01050002;
	public static final int S_GET_DRIVER_GPS = 0x01050001;
	public static final int S_GET_DRIVER_P_INFO = 0x0105000B;
	public static final int S_GET_DRIVER_EVALUATION = 0x0105000C;
	public static final int S_GET_DRIVER_GRAB = 0x0105000A;
	public static final int S_Register = 0x01050101;
	public static final int S_UPDATE_PERSONAL_INFO = 0x01050201;
	public static final int S_UPDATE_ORDER_INFO = 0x01050202;
	public static final int S_UPDATE_DRIVER_EVALUATION = 0x01050203;
	public static final int S_UPDATE_PWD = 0x01050204;
	public static final int S_UPDATE_PWD_RESET = 0x01050205;
	public static final int S_UPDATE_PLACE_ORDER = 0x01050206;
	public static final int S_UPDATE_FINISH_ORDER = 0x01050207 ;
	public static final int S_SIGN_IN= 0x01050208;
	public static final int S_GET_VERSION=0x0105000D;
	public static final int S_GET_MSG=0x0105000E;
	/* End of client */

	/* Push start */
	public static final short P_D_Update = 0x0601;
	/**
	 * Push codes are 16-bit values: 0x06xx in this group, 0x05xx in the P_S group below, which is
	 * declared as int.
	 */
	public static final short P_D_Advertisement = 0x0602;
	public static final short P_D_GRAB = 0x0603;
	public static final short P_D_GET_ORDER = 0x0604;
	public static final short P_D_ORDER_COMPLETE = 0x0605;

	public static final int P_S_Update = 0x0501;
	public static final int P_S_Advertisement = 0x0502;
	public static final int P_S_GRAB = 0x0503;
	/**
	 * These two carry the 0x0105 prefix of the command codes even though they sit among the push
	 * codes.
	 */
	public static final int S_ADD_SOURCE = 0x01050102;
	public static final int S_PAY = 0x01050901;
	/**
	 * Success is the largest short, 32767, and Failed becomes the smallest, -32768, after the
	 * cast.
	 */
	public static final short Success = 0x7FFF;
	public static final short Failed = (short) 0x8000;

	/* Constant */
	public static final String Time_Format = "yyyy-MM-dd HH:mm:ss";
	public static final String Time_Format_Span = "yyyyMMddHHmmssfff";
	public static final String Time_Format_YearMonth = "yyyyMM";
	public static final int UniqueCode_Length = 10;
	public static final int KeepMsgDay = 3;
	public static final int Heartbeat_Package = 0x7FFFFFFF;
	/**
	 * One minute in milliseconds; the check interval adds five seconds of slack, giving 65000.
	 */
	public static final int Heartbeat_TimeOut = 1 * 60 * 1000;
	public static final int Heartbeat_TimeOutCheck = Heartbeat_TimeOut + 5 * 1000;
	public static final int Login_Timout = 10;
	public static final double Distance = 10.0;
}
