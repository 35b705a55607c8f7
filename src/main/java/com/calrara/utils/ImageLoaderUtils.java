/*
 * Displays an image URI in an ImageView or ImageAware through the shared Universal Image Loader
 * instance, always with one set of options built once in the static block: memory and disk
 * caching, EXIF orientation, view reset, and the same default-goods drawable while loading, for an
 * empty URI and on failure. ImageLoader.getInstance() must be configured before the first call, as
 * that library requires.
 */
package com.calrara.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.calrara.R;

/**
 * 图片加载工具类，加载网络图片或者本地图片
 */

public class ImageLoaderUtils {
	
	private static DisplayImageOptions defaultOptions;
	//ImageLoader相关配置
	static{
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);//加载完成的图片一直缓存到内存
        builder.cacheOnDisk(true);//开启硬盘缓存
        builder.considerExifParams(true);//考虑横向的图片EXIF参数（旋转，翻转）
        builder.resetViewBeforeLoading(true);//重置view
        builder.showImageOnLoading(R.drawable.icon_default_goods);//加载时显示的图片
        builder.showImageForEmptyUri(R.drawable.icon_default_goods);//url空时显示的图片
        builder.showImageOnFail(R.drawable.icon_default_goods);//url错误或图片加载失败显示的图片
        defaultOptions = builder.build();
	}
	private ImageLoaderUtils() {
		
	}
	
	/**
	 * An empty or null pic skips the load entirely, so the view keeps whatever it showed before.
	 */
	public static void displayImage(String pic,ImageView img) {
		if (!TextUtils.isEmpty(pic)) {
			ImageLoader.getInstance().displayImage(pic, img, defaultOptions);
		}
	}
	
	/**
	 * Falls back to defaultPic when pic is empty; if both are empty, the empty-URI drawable from
	 * the options is shown.
	 */
	public static void displayImage(String pic,String defaultPic,ImageView img) {
		if (!TextUtils.isEmpty(pic)) {
			ImageLoader.getInstance().displayImage(pic, img, defaultOptions);
		}else {
			ImageLoader.getInstance().displayImage(defaultPic, img, defaultOptions);
		}
	}
	public static void displayImage(String pic,ImageAware img) {
		if (!TextUtils.isEmpty(pic)) {
			ImageLoader.getInstance().displayImage(pic, img, defaultOptions);
		}
	}
	
	public static void displayImage(String pic,String defaultPic,ImageAware img) {
		if (!TextUtils.isEmpty(pic)) {
			ImageLoader.getInstance().displayImage(pic, img, defaultOptions);
		}else {
			ImageLoader.getInstance().displayImage(defaultPic, img, defaultOptions);
		}
	}

}
