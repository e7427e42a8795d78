/*
 * Gives the public DCIM path and writes bitmaps as maximum-quality JPEG files; success is reported
 * by returning the path.
 */
package com.velriro.xgshapowei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtils {

	public static final ImageUtils mUtils = new ImageUtils();

	/** 相册目录 */
	public String getDCIMDefaultPath() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getAbsolutePath();
	}

	/** 把图片存为 JPEG, 返回其路径; 失败时返回 null */
	public String saveToLocal(Context context, Bitmap bitmap, String path) {
		File file = new File(path);
		// Creates any missing parent folders; path must have a parent, or getParentFile returns
		// null.
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// When compress returns false, the finally block still closes the stream before
				// null is returned.
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					return null;
				}
			} finally {
				out.close();
			}
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
