/*
 * Gates actions that need a signed-in user. checkLogin reads the login flag from AppPreference;
 * when the user is not logged in, it shows a dialog whose confirm button opens LoginActivity and
 * whose cancel button just closes it. showLoginDialog builds the same dialog without checking the
 * flag, and it needs an instance.
 */
package com.calrara.driver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calrara.AppPreference;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.utils.IntentUtils;

public class UserUtils {
	/**
	 * Returns right away, without waiting for the user to answer. false means the dialog was shown
	 * and the caller should stop; true means the caller can go ahead. The context has to be one
	 * that can host a dialog.
	 */
	public static boolean checkLogin(final Context context) {
		if (!AppPreference.I().isLogin()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("请登录后进行抢单！");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					IntentUtils.go(context, LoginActivity.class);
				}
			}).setNegativeButton("取消", null).show();
			return false;
		}
		return true;
	}
	
	public void showLoginDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("请登录后进行抢单！");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				IntentUtils.go(context, LoginActivity.class);
			}
		}).setNegativeButton("取消", null).show();
	}
}
