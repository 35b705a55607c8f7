/*
 * App-wide settings: picture format and size, the location coordinate type, a heartbeat broadcast
 * action, tip text and the heartbeat timer interval.
 */
package com.calrara.define;

public class SysDefine {
	public static String PIC_FORMAT_JPG = "jpg";
	public static int INFO_WINDOW_MARGINTOP = -60;
	public static int PIC_WIDTH_USER = 230;
	public static int PIC_HEIGHT_USER = 230;

	/* 定位坐标系 */
	public static String COORTYPE = "gcj02"; // 国测局坐标

	public static class ActionTag {
		public static final String HEART_BEAT = "com.calrara.receiver.heartbeat";
	}

	/* Tips Define */
	public static class Tips {
		public static String Exit = "再按一次退出App";
	}

	/* 定时器 激发心跳 */
	public final static long HEART_BEAT_INTERVAL = 1000 * 60 * 3;
}
