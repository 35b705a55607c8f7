/*
 * Shows a dialog with a horizontal progress bar that back cannot dismiss, and downloads the URL
 * into update.apk on external storage on a new thread. Progress comes back through a main-looper
 * Handler that moves the bar, dismisses the dialog and launches the package installer.
 * showDownloadDialog is the only entry point and sets every field the Handler and the thread use
 * before the thread starts.
 */
package com.calrara.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import com.calrara.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version's package under a progress dialog, then starts its install.
 */
public class UpdateManager {
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private Context mContext;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;
	private File mApkFile;
	/**
	 * Set by the cancel button; the download thread stops at its next read.
	 */
	private volatile boolean cancelUpdate = false;

	/**
	 * Bound to the main looper, so the worker thread's messages update views on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			case DOWNLOAD_FAIL:
				mDownloadDialog.dismiss();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void showDownloadDialog(final String url) {
		mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		mDownloadDialog = new AlertDialog.Builder(mContext).setTitle(R.string.soft_updating_title).setView(mProgress)
				.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The AlertDialog button also dismisses the dialog, so no message is
						// needed after a cancel; the download skips DOWNLOAD_FINISH.
						cancelUpdate = true;
					}
				}).setCancelable(false).create();
		mDownloadDialog.show();
		mApkFile = new File(Environment.getExternalStorageDirectory(), "update.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		}).start();
	}

	private void download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// getContentLength is -1 when the size is unknown; the length > 0 check below then
			// sends no progress at all.
			int length = conn.getContentLength();
			int count = 0;
			byte[] buf = new byte[4096];
			try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(mApkFile)) {
				int numread;
				while (!cancelUpdate && (numread = is.read(buf)) > 0) {
					fos.write(buf, 0, numread);
					count += numread;
					if (length > 0) {
						// The long multiply avoids int overflow past about 21 MB; 2048 of 8192
						// bytes gives 25.
						mHandler.obtainMessage(DOWNLOAD, (int) (count * 100L / length), 0).sendToTarget();
					}
				}
			} finally {
				conn.disconnect();
			}
			if (!cancelUpdate) {
				mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		}
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-Activity context start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
