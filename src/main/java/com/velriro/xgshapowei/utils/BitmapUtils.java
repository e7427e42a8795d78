/*
 * Encodes a bitmap as PNG in memory; PNG is lossless, so the quality value 100 is ignored.
 */
package com.velriro.xgshapowei.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

	/** PNG 编码后的字节 */
	public static byte[] bitmap2ByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
