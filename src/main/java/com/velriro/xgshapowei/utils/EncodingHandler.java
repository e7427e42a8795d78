/*
 * Renders text as a QR code bitmap of exactly the requested size, black modules on white, with
 * UTF-8 passed as the character-set hint; createQRCode is the square case of Create2DCode.
 */
package com.velriro.xgshapowei.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码: 白底黑码
 */
public class EncodingHandler {

	public static Bitmap createQRCode(String text, int size) throws WriterException {
		return Create2DCode(text, size, size);
	}

	public static Bitmap Create2DCode(String text, int width, int height) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
		// Row-major layout: pixel (x, y) sits at y * width + x, so x 3, y 2 in a code 100 pixels
		// wide is index 203.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
