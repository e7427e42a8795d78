/*
 * Copies an asset into dir under the same name, only when the target file is missing, and reports
 * afterwards whether the file exists.
 */
package com.velriro.xgshapowei.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	public static final FileUtil mUtils = new FileUtil();

	/** 把 assets 中的 name 复制到 dir 下, 已有时不再复制; 完成后通知 handler(可为 null) */
	public void copyCityDBFile(Handler handler, Context context, String dir, String name) {
		File file = new File(dir, name);
		// Any existing file is kept as it is and not copied again.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = context.getAssets().open(name);
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy deletes the partial file, so the handler receives 0 and the next
				// call tries again.
				file.delete();
			}
		}
		if (handler != null) {
			handler.sendEmptyMessage(file.exists() ? 1 : 0);
		}
	}
}
