/*
 * Base activity that the app's screens extend, giving them toasts, a response callback,
 * alert-dialog builders and helpers that start other activities. showToast and setResponse never
 * touch the UI directly: each wraps its value in a Message and sends it to mMsgHandler, which
 * shows the toast or passes the object to the registered OnResonseListener. The go, goFinish and
 * goDelayed variants all build an Intent in the same way, copying every entry of an optional
 * Hashtable into its extras. goDelayed posts that work to the main looper so that it runs after
 * the delay.
 */
package com.calrara.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.calrara.AppContext;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class BaseActivity extends FragmentActivity {
	static final int MESSAGE_CODE = 0x1111;
	static final int RESPONSE_CODE = 0x1112;
	static final int REFRESHUI = 0x1113;
	private OnResonseListener mOnResonseListener;

	public BaseActivity() {
		// Runs at construction, before onCreate, so AppContext.instance.CurrentContext always
		// points at the most recently constructed activity.
		AppContext.instance.CurrentContext = this;
	}

	public void onBackPressed() {
		super.onBackPressed();
	};

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it; built with the
	 * activity, it delivers toasts and responses on that thread even when showToast or setResponse
	 * is called from a worker thread.
	 */
	private Handler mMsgHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (MESSAGE_CODE == msg.what) {
				Toast.makeText(getBaseContext(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
			} else if (RESPONSE_CODE == msg.what) {
				// With no listener set, a response message is dropped.
				if (mOnResonseListener != null)
					mOnResonseListener.response(msg.obj);
			}
		}
	};

	public void setOnResonseListener(OnResonseListener l) {
		mOnResonseListener = l;
	}

	public interface OnResonseListener {
		void response(Object o);
	}

	/**
	 * Delivery is asynchronous: the listener runs later, when the handler processes the message,
	 * not inside this call.
	 */
	public void setResponse(Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = RESPONSE_CODE;
		mMsgHandler.sendMessage(msg);
	}

	public void showToast(int msgId) {
		showToast(getResources().getString(msgId));
	}

	public void showToast(String msg) {
		Message message = new Message();
		message.what = MESSAGE_CODE;
		message.obj = msg;
		mMsgHandler.sendMessage(message);
	}

	public AlertDialog.Builder dialogTip(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle(title);
		return builder;
	}

	public <T> void go(Class<T> cla) {
		go(cla, null);
	}

	/**
	 * Each value must be Serializable or the cast throws ClassCastException; for example {"id": 5}
	 * becomes an Integer extra under the key "id". A null args starts the activity with no extras.
	 */
	public <T> void go(Class<T> cla, Hashtable<String, Object> args) {
		Intent intent = new Intent(this, cla);
		if (args != null) {
			Set<String> keys = args.keySet();
			Iterator<String> it = keys.iterator();
			while (it.hasNext()) {
				String key = it.next();
				Object temp = args.get(key);
				Bundle bundle = new Bundle();
				bundle.putSerializable(key, (Serializable) temp);
				intent.putExtras(bundle);
			}
		}
		startActivity(intent);
	}

	public <T> void goFinish(Class<T> cla) {
		go(cla);
		// The new activity is started before this one is finished.
		finish();
	}

	public <T> void goFinish(Class<T> cla, Hashtable<String, Object> args) {
		go(cla, args);
		finish();
	}

	public <T> void goDelayed(final Class<T> cla,
			final Hashtable<String, Object> args, int delayed) {
		goDelayed(cla, args, delayed, false);
	}

	/**
	 * The delay is in milliseconds; the extras are copied when the Runnable runs, not when it is
	 * posted, and finish happens only after startActivity when isFinish is true.
	 */
	public <T> void goDelayed(final Class<T> cla,
			final Hashtable<String, Object> args, int delayed,
			final boolean isFinish) {
		// 第一步：创建一个Handler对象
		Handler handler = new Handler(getMainLooper());
		// 第二步：让Handler发出一个将要被执行的消息。
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(BaseActivity.this, cla);
				if (args != null) {
					Set<String> keys = args.keySet();
					Iterator<String> it = keys.iterator();
					while (it.hasNext()) {
						String key = it.next();
						Object temp = args.get(key);
						Bundle bundle = new Bundle();
						bundle.putSerializable(key, (Serializable) temp);
						intent.putExtras(bundle);
					}
				}
				startActivity(intent);
				if (isFinish) {
					finish();
				}
			}
		}, delayed);
	}

	public <T> void goDelayedFinish(final Class<T> cla,
			final Hashtable<String, Object> args, int delayed) {
		goDelayed(cla, args, delayed, true);
	}

}
