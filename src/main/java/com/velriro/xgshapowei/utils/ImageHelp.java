/*
 * Loads an image from a URL on a pool of two threads and posts the decoded bitmap back to the
 * view's thread. The URL is stored as the view's tag first. The posted step compares tags by
 * identity, so a view that was reused for a newer URL ignores older results.
 */
package com.velriro.xgshapowei.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.velriro.xgshapowei.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程下载图片再放进 ImageView; 加载中(showDefault)与失败时显示默认图
 */
public class ImageHelp {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

	public static void Load(String url, ImageView iv) {
		Load(url, iv, true);
	}

	public static void Load(final String url, final ImageView iv, boolean showDefault) {
		// The tag must be set before the task starts, so that a later Load on the same view
		// replaces it.
		iv.setTag(url);
		if (showDefault) {
			iv.setImageResource(R.drawable.default_big);
		}
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						// decodeStream returns null for data it cannot decode, which falls through
						// to the default image.
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				iv.post(new Runnable() {
					@Override
					public void run() {
						// 行视图被复用时只显示最后一次请求的图片
						if (iv.getTag() != url) {
							return;
						}
						if (result != null) {
							iv.setImageBitmap(result);
						} else {
							iv.setImageResource(R.drawable.default_big);
						}
					}
				});
			}
		});
	}
}
