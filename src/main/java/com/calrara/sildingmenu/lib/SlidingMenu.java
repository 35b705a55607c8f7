package com.calrara.sildingmenu.lib;

/**
 * The side menu that SlidingActivityBase hands out; only the type is used.
 */
public class SlidingMenu {
}
