package com.calrara.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Page jump tool class.
 * 
 */
public class IntentUtils {
	public static List<Activity> loginActivities = new ArrayList<Activity>();

	private final static int MESSAGE_CODE = 0x1111;
	/**
	 * Created without a looper, so it binds to the looper of the thread that first loads this
	 * class. Toasts are shown on that thread whatever thread calls showToast.
	 */
	private static Handler mMsgHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			showToastObj shObj = (showToastObj) msg.obj;
			if (MESSAGE_CODE == msg.what)
				Toast.makeText(shObj.context, shObj.msg, Toast.LENGTH_SHORT).show();

		};
	};

	private static class showToastObj {
		public Context context;
		public String msg;

	}

	/**
	 * Show toast.
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		// The context is held until the message is handled.
		showToastObj object = new showToastObj();
		object.msg = msg;
		object.context = context;

		Message message = new Message();
		message.what = MESSAGE_CODE;
		message.obj = object;
		mMsgHandler.sendMessage(message);
	}

	/**
	 * Direct to dial UI.
	 * 
	 * @param context
	 * @param tel
	 */
	public static void call(Context context, String tel) {
		if (context != null && !TextUtils.isEmpty(tel)) {
			try {
				// ACTION_DIAL only opens the dialer with the number filled in. Exceptions, such as
				// having no dialer, are ignored.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
				context.startActivity(intent);
			} catch (Exception e) {

			}
		}
	}

	public static <T> void startActivityForResult(Fragment fragment, Class<T> t, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), t);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static <T> void startActivityForResult(Activity context, Class<T> t, int requestCode) {
		Intent intent = new Intent(context, t);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            class type
	 */
	public static <T> void go(Context context, Class<T> t) {
		go(context, t, null, false);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            class type
	 */
	public static <T> void go(Context context, Class<T> t, boolean isFinish) {
		go(context, t, null, isFinish);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            class type
	 * @param value
	 *            transfer object data
	 * @param isFinish
	 *            The final current activity.
	 */
	public static <T> void go(Context context, Class<T> t, Object value, boolean isFinish) {
		// The key is the target class's simple name. getSerializableExtra(Context) reads the same
		// key inside the target.
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		// Hashtable takes no null, so a null value sends no extra.
		if (value != null) {
			params.put(t.getSimpleName(), value);
		}
		go(context, t, params, isFinish);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            class type
	 * @param value
	 *            transfer object data
	 */
	public static <T> void go(Context context, Class<T> t, Object value) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		if (value != null) {
			params.put(t.getSimpleName(), value);
		}
		go(context, t, params, false);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            {@link Class} class type
	 * @param key
	 *            transfer object name.
	 * @param value
	 *            transfer object data.
	 */
	public static <T> void go(Context context, Class<T> t, String key, Object value) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		// An empty key sends no extra, but the activity is still started.
		if (!TextUtils.isEmpty(key) && value != null) {
			params.put(key, value);
		}
		go(context, t, params, false);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            {@link Class} class type
	 * @param key
	 *            transfer object name.
	 * @param value
	 *            transfer object data.
	 * @param isFinish
	 *            true is current is final ,other no.
	 */
	public static <T> void go(Context context, Class<T> t, String key, Object value, boolean isFinish) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		if (!TextUtils.isEmpty(key) && value != null) {
			params.put(key, value);
		}
		go(context, t, params, isFinish);
	}

	/**
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t {@link Class}
	 *            class type.
	 * @param params
	 *            {@link Hashtable}
	 * @param isFinish
	 *            true is current is final ,other no.
	 */
	public static <T> void go(Context context, Class<T> t, Hashtable<String, Object> params, boolean isFinish) {
		Intent intent = new Intent(context, t);

		// NEW_TASK lets a non-Activity context start the activity. The started activity is also
		// left out of the recent tasks list.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		if (params != null) {
			// Each pair gets its own Bundle, and putExtras merges them all into the one intent. A
			// value that is not Serializable throws ClassCastException.
			for (String key : params.keySet()) {
				Object data = params.get(key);
				Bundle bundle = new Bundle();
				bundle.putSerializable(key, (Serializable) data);
				intent.putExtras(bundle);
			}
		}
		context.startActivity(intent);
		// isFinish requires the context to be an Activity.
		if (isFinish) {
			((Activity) context).finish();
		}
	}

	/**
	 * Same as go but without the flags, so the context should be an Activity.
	 */
	public static <T> void goNoFlag(Context context, Class<T> t, Object value) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		if (value != null) {
			params.put(t.getSimpleName(), value);
		}
		goNoFlag(context, t, params, false);
	}

	public static <T> void goNoFlag(Context context, Class<T> t, String key, Object value, boolean isFinish) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		if (!TextUtils.isEmpty(key) && value != null) {
			params.put(key, value);
		}
		goNoFlag(context, t, params, isFinish);
	}

	public static <T> void goNoFlag(Context context, Class<T> t, Hashtable<String, Object> params, boolean isFinish) {
		Intent intent = new Intent(context, t);

		if (params != null) {
			for (String key : params.keySet()) {
				Object data = params.get(key);
				Bundle bundle = new Bundle();
				bundle.putSerializable(key, (Serializable) data);
				intent.putExtras(bundle);
			}
		}
		context.startActivity(intent);
		if (isFinish) {
			((Activity) context).finish();
		}
	}

	/**
	 * 
	 * Show target activity by context's model.
	 * 
	 * @param context
	 * @param t
	 *            {@link Class}
	 * @param params
	 *            {@link Hashtable}
	 * @param delayed
	 *            The delay time show target activity
	 * @param isFinish
	 *            true is current is final ,other no.
	 */
	public <T> void goDelayed(final Context context, final Class<T> t, final Hashtable<String, Object> params,
			int delayed, final boolean isFinish) {

		// Runs on the main looper after delayed milliseconds. context and params stay referenced
		// until then.
		new Handler(context.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, t);

				if (params != null) {
					for (String key : params.keySet()) {
						Object data = params.get(key);
						Bundle bundle = new Bundle();
						bundle.putSerializable(key, (Serializable) data);
						intent.putExtras(bundle);
					}
				}
				context.startActivity(intent);
				if (isFinish) {
					((Activity) context).finish();
				}
			}
		}, delayed);
	}

	/**
	 * Return transfer object from last activity.
	 * 
	 * @param context
	 * @return <T>
	 */
	public static <T> T getSerializableExtra(Context context) {
		// Reads the extra keyed by the current activity's simple name, matching go(context, t,
		// value). context must be an Activity.
		return (T) ((Activity) context).getIntent().getSerializableExtra(context.getClass().getSimpleName());
	}

	public static <T> T getSerializableExtra(Context context, String name) {
		return (T) ((Activity) context).getIntent().getSerializableExtra(name);
	}

	/**
	 * Return transfer object from last activity.
	 * 
	 * @param context
	 * @return <T>
	 */
	public static <T> T getSerializableExtra(Context context, String name, T defaultValue) {
		Serializable obj = ((Activity) context).getIntent().getSerializableExtra(name);
		// A missing extra, or one stored as null, returns defaultValue.
		return obj != null ? (T) obj : defaultValue;
	}
	


	/**
	 * 模拟home键事件（回到系统桌面）
	 * 
	 * @param context
	 */
	public static void home(Context context) {
		// Opens the launcher. NEW_TASK allows a non-Activity context.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(intent);
	}

}
