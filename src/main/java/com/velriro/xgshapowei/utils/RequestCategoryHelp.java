/*
 * getLocalCache returns category data from the cached JSON string when that string is non-blank.
 * Otherwise it reads the asset file and passes the parsed list to the callback for saving. In both
 * cases it then asks the callback to fetch fresh data. requestYouCategotyData fetches categories
 * and, on reply code 201, stores them as JSON through AppConfig.
 */
package com.velriro.xgshapowei.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.velriro.xgshapowei.AppConfig;
import com.velriro.xgshapowei.bean.ArticleCategory;
import com.velriro.xgshapowei.http.AbsHttpHelp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类数据: 先用本地缓存, 没有时用 assets 中的文件, 再向服务器更新缓存
 */
public class RequestCategoryHelp {

	public static final RequestCategoryHelp mUtils = new RequestCategoryHelp();

	public interface LocalCache<T> {
		/** 向服务器请求新数据 */
		void requestHttpCache();

		/** 保存从 assets 读到的数据 */
		void setLocalCache(List<T> mList);
	}

	public <T> List<T> getLocalCache(Context context, Class<T> clazz, String assetName,
			String cacheJson, LocalCache<T> cache) throws IOException {
		List<T> list;
		if (!StringUtils.mUtils.isEmptys(cacheJson)) {
			list = JSON.parseArray(cacheJson, clazz);
		} else {
			InputStream in = context.getAssets().open(assetName);
			try {
				list = JSON.parseArray(new String(in.readAllBytes(), "UTF-8"), clazz);
			} finally {
				in.close();
			}
			cache.setLocalCache(list);
		}
		// This runs after both branches, so a refresh is always started, and it starts before the
		// list is returned.
		cache.requestHttpCache();
		return list;
	}

	/** 请求游沙坡尾分类, 成功后存入 AppConfig */
	public void requestYouCategotyData(AbsHttpHelp httpHelp, final Context context) {
		final List<ArticleCategory> list = new ArrayList<ArticleCategory>();
		// The Handler binds to the calling thread's looper, so this method must be called on a
		// thread that has one.
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// By the time this runs, send has already filled list on this thread; an empty
				// reply arrives as 13 and leaves the cache as it was.
				if (msg.what == 201) {
					AppConfig.getInstance().setYouCategorCache(context, JSON.toJSONString(list));
				}
				return false;
			}
		});
		httpHelp.requestYouCategory(handler, list, null, ArticleCategory.class, 201);
	}
}
