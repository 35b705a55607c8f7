/*
 * Display strings for a truck's load state, empty or full.
 */
package com.calrara.define;

public class TruckState {
	public static final String Empty = "空载";// 空载
	public static final String Full =  "满载";// 满载
}
