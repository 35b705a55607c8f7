package com.calrara.driver;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calrara.AppContext;
import com.calrara.http.HttpUtils;
import com.calrara.http.LocalDataManager;

public class DriverAppContext extends AppContext {

	private static final String IP = "203.0.113.10"; // 服务器IP
	private static final int PORT = 7879; // 服务器端口号

	@Override
	public void onCreate() {
		super.onCreate();
		LocalDataManager.init();
		HttpUtils.setBaseURL("http://203.0.113.10:8080/1.0/driver/android/");
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

	}

	private Handler mMsgHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Toast.makeText(DriverAppContext.this, (String) msg.obj,
					Toast.LENGTH_SHORT).show();
		}
	};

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
