package com.calrara.sildingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.calrara.sildingmenu.lib.SlidingMenu;

/**
 * 横向侧滑菜单设置抽象类
 */
public interface SlidingActivityBase {
	/**
	 * Only a flag passed to the implementing activity; how it affects the action bar is decided
	 * there.
	 */
	void setSlidingActionBarEnabled(boolean b);
	
	/**
	 * 设置侧边栏布局(View对象)
	 * @param view 需要加载的页面布局
	 * @param layoutParams	页面布局参数
	 */
	void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);
	
	/**
	 * 设置侧边栏布局(View对象)
	 * @param view 需要加载的页面布局
	 */
	void setBehindContentView(View view);
	
	/**
	 * 设置侧边栏布局(资源文件id)
	 * @param layoutResID 需要加载的页面布局id(R.layout.id)
	 */
	void setBehindContentView(int layoutResID);
	
	/**
	 * 获得侧滑菜单
	 * @return SlidingMenu实例
	 */
	SlidingMenu getSlidingMenu();

	/**
	 * 开关菜单
	 */
	void toggle();

	/**
	 * 显示主内容
	 */
	void showContent();

	/**
	 * 显示菜单(侧边栏菜单)
	 */
	void showMenu();

	/**
	 * Counterpart of showMenu for the secondary menu.
	 */
	void showSecondaryMenu();
}
