/*
 * Two bitmap helpers: one redraws a bitmap at a given size, the other writes a bitmap to a JPEG
 * file.
 */
package com.calrara.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTools {

	/**
	 * Always a new bitmap of width by height, so the caller may recycle the source.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A null source rect takes the whole bitmap, and the filter smooths the scaling; aspect is
		// not kept, so 200x100 drawn into 50x50 is squashed.
		new Canvas(newBitmap).drawBitmap(bitmap, null, new Rect(0, 0, width, height),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return newBitmap;
	}

	/**
	 * Saves the bitmap as path/photoName.jpg, making the folder if needed.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
		File dir = new File(path);
		dir.mkdirs();
		// A failed write is only printed, and the method returns normally either way; quality 100
		// is the highest JPEG setting.
		try (FileOutputStream out = new FileOutputStream(new File(dir, photoName + ".jpg"))) {
			photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
