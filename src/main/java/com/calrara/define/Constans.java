/*
 * Holds one shared string constant used as a key.
 */
package com.calrara.define;

public class Constans {

	public static final String PWD_KEY = "~!@Y-H#8L)-s&d% ";
}
