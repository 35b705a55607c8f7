/*
 * Static helpers that activities call directly: one shared progress dialog replaced on each show,
 * short toasts, and package version lookups. It also converts a bitmap to JPEG in Base64, keeps a
 * per-install id through AppPreference, and sends camera, gallery and crop intents whose results
 * land in the calling activity's onActivityResult.
 */
package com.calrara.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.calrara.AppPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

/**
 * Dialogs, toasts, version info and the picture picker shared by the activities.
 */
public class UIHelper {
	private static final String UNIQUE_ID_KEY = "__UNIQUE_ID";
	/**
	 * The one loading dialog; a new showDialog closes the previous one.
	 */
	private static ProgressDialog mDialog;

	public static void showDialog(Context context) {
		showDialog(context, "加载中...");
	}

	public static void showDialog(Context context, int message) {
		showDialog(context, context.getString(message));
	}

	/**
	 * Closing the old dialog first keeps at most one on screen; the new one is indeterminate and
	 * can be cancelled.
	 */
	private static void showDialog(Context context, String message) {
		dismissDialog();
		mDialog = ProgressDialog.show(context, null, message, true, true);
	}

	public static void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	public static void showToast(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static int getVersionCode(Context context) {
		// Falls back to 0 when the package manager cannot find this package; getVersionName falls
		// back to an empty string in the same case.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The bitmap as JPEG, in Base64 text.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// NO_WRAP keeps the Base64 text on one line.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * A random id made once and kept in the preferences, so it stays the same for this install.
	 */
	public static String getUniqueId(Context context) {
		String id = AppPreference.I().getString(UNIQUE_ID_KEY, null);
		// TextUtils.isEmpty covers both a missing key and a stored empty string, and either gets a
		// new UUID that put commits at once.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			AppPreference.I().put(UNIQUE_ID_KEY, id);
		}
		return id;
	}

	/**
	 * Offers the camera or the gallery. Results come back to the activity's onActivityResult: 1
	 * the gallery; the camera 2 when the photo is to be cropped, its file name kept under tempName
	 * in the "temp" preferences, else 0 with the photo in image.jpg, both on external storage.
	 */
	public static void showPicturePicker(final boolean crop, final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("图片来源")
				.setItems(new String[] { "拍照", "相册" }, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped item's index: 0 for the camera entry, anything else
						// for the gallery.
						if (which == 0) {
							String fileName = "image.jpg";
							int requestCode = 0;
							if (crop) {
								// A time-stamped name gives each photo to be cropped its own file,
								// while uncropped photos reuse image.jpg and overwrite it.
								fileName = System.currentTimeMillis() + ".jpg";
								requestCode = 2;
								// commit writes the name synchronously before the camera starts,
								// so it is on disk when the result comes back.
								activity.getSharedPreferences("temp", Context.MODE_PRIVATE).edit()
										.putString("tempName", fileName).commit();
							}
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// EXTRA_OUTPUT makes the camera write the full photo to that file
							// instead of returning it in the result.
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)));
							activity.startActivityForResult(intent, requestCode);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							activity.startActivityForResult(intent, 1);
						}
					}
				}).create().show();
	}

	/**
	 * Asks the system cropper for a square crop of outputX by outputY, returned in the "data"
	 * extra.
	 */
	public static void cropImage(Uri uri, int outputX, int outputY, int requestCode, Activity activity) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX and aspectY of 1 fix the crop frame to a square; outputX and outputY set the
		// pixel size of the result.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}
}
