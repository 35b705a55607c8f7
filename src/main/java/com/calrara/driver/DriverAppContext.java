/*
 * Driver application class. onCreate sets up the local data store, the HTTP base URL and the JPush
 * SDK, loads the user settings, then starts a socket connection whose incoming messages go to
 * MessageProcessorProxy, and finally syncs the push registration id. Static factories give
 * image-loader display options for user photos and add buttons.
 */
package com.calrara.driver;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calrara.AppContext;
import com.calrara.driver.model.DriverUserSettings;
import com.calrara.driver.process.MessageProcessorProxy;
import com.calrara.driver.push.PushManager;
import com.calrara.http.HttpUtils;
import com.calrara.http.LocalDataManager;
import com.calrara.net.SocketConnect;

public class DriverAppContext extends AppContext {

	/**
	 * Host and port come from JVM system properties, with built-in defaults when they are unset.
	 */
	private static final String IP = System.getProperty("driver.push.host", "203.0.113.10"); // 服务器IP
	private static final int PORT = Integer.getInteger("driver.push.port", 7879); // 服务器端口号

	@Override
	public void onCreate() {
		super.onCreate();
		LocalDataManager.init();
		// The request base URL can also be overridden through a system property.
		HttpUtils.setBaseURL(System.getProperty("driver.server", "http://203.0.113.10:8080/1.0/driver/android/"));
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		DriverUserSettings.load();
		// The socket's remote address must be set before start.
		SocketConnect socketConnect = new SocketConnect(null, new MessageProcessorProxy());
		socketConnect.setRemoteAddress(IP, PORT);
		socketConnect.start();
		PushManager.syncRegistrationId(this);

	}

	/**
	 * Shows msg.obj, which must be a String, as a toast on the application context.
	 */
	private Handler mMsgHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Toast.makeText(DriverAppContext.this, (String) msg.obj,
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Both option sets cache in memory and on disk and honour EXIF orientation; they differ only
	 * in the drawable shown while loading, on failure and for an empty URI.
	 */
	public static DisplayImageOptions defaultUserOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.showImageOnFail(R.drawable.info_person_pic);
		builder.showImageForEmptyUri(R.drawable.info_person_pic);
		builder.showImageOnLoading(R.drawable.info_person_pic);
		DisplayImageOptions options = builder.build();
		return options;
	}

	public static DisplayImageOptions defaultAddOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.showImageOnFail(R.drawable.ic_plus);
		builder.showImageForEmptyUri(R.drawable.ic_plus);
		builder.showImageOnLoading(R.drawable.ic_plus);
		DisplayImageOptions options = builder.build();
		return options;
	}
}
