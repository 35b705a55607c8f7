/*
 * Application subclass that publishes itself through the static instance, then creates the
 * location client and starts the image loader, request manager and city data in a fixed order.
 * defaultOptions builds display settings for image loading.
 */
package com.calrara;

import android.app.Application;
import android.content.Context;

import com.android.http.RequestManager;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.calrara.utils.CityHelper;
import com.calrara.views.ProvinceCityManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The shared Application: starts what the library needs and holds the app-wide state.
 */
public class AppContext extends Application {

	public static AppContext instance;
	public Context CurrentContext;
	public LocationClient mLocationClient;
	public LatLng mLatLng;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the other calls, so code that reads AppContext.instance, such as
		// AppPreference.sp, finds it; it stays null until onCreate runs.
		instance = this;
		mLocationClient = new LocationClient(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		RequestManager.getInstance().init(this);
		CityHelper.init(this);
		ProvinceCityManager.load(this);
	}

	/**
	 * Builds a fresh options object on each call, with one placeholder for loading, for failure
	 * and for an empty URI.
	 */
	public static DisplayImageOptions defaultOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.showImageOnFail(R.drawable.icon_default_goods);
		builder.showImageForEmptyUri(R.drawable.icon_default_goods);
		builder.showImageOnLoading(R.drawable.icon_default_goods);
		return builder.build();
	}
}
