/*
 * Order status codes, with a fixed lookup table that maps each code to its display text.
 */
package com.calrara.define;

import java.util.HashMap;
import java.util.Map;

public class OrderState {
	/**
	 * The codes are not contiguous: -1 cancels, 1 to 6 run through the order's life, and 0 is
	 * undefined.
	 */
	public static final int Cancel = -1;// 已取消
	public static final int Grabing = 1;// 抢单中
	public static final int Grabed = 2;// 已抢单
	public static final int GetGoods = 3; // 取货中
	public static final int Transporting = 4; // 送货中
	public static final int Arrived = 5; // 已送达
	public static final int Complete = 6; // 订单完成

	private static Map<Integer, String> Display = new HashMap<Integer, String>();
	static {
		Display.put(Cancel, "订单取消");
		Display.put(Grabing, "抢单中");
		Display.put(Grabed, "已抢单");
		Display.put(GetGoods, "取货中");
		Display.put(Transporting, "送货中");
		Display.put(Arrived, "已送达");
		Display.put(Complete, "订单完成");
	}

	/**
	 * An unmapped state such as 0 yields "" rather than null, so callers can display the result
	 * directly.
	 */
	public static final String getText(int state) {
		String str = Display.get(state);
		if (str == null) {
			str = "";
		}
		return str;
	}
}
