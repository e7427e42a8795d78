/*
 * Every request runs on a pool of three threads shared by all instances. request builds a GET URL
 * from the server base, the path and the URL-encoded parameters, and reads the body as UTF-8.
 * reply parses that body into a list of items, one object of clazz, or both. send then posts to
 * the handler's thread, where it clears and refills the caller's list before dispatching, so
 * handler code always sees the list already updated. getLocalList skips the network and feeds a
 * local JSON array through the same reply path. The public methods differ only in path, key and
 * whether a list is passed.
 */
package com.velriro.xgshapowei.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velriro.xgshapowei.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

/**
 * 网络请求: 在后台线程把参数发给服务器, 回复 {"code":1,"data":...} 交给调用者的 Handler:
 * what 为调用者的请求码(列表已填好, obj 为列表或回复的对象); 列表为空时为 13, 带 key 的对象回复除外;
 * 连不上服务器为 10; 服务器报告失败为 12; 回复无法解析为 14. arg1 总是调用者的请求码.
 */
public class AbsHttpHelp {

	/**
	 * Static, so at most three requests from all instances run at once; later ones wait in the
	 * pool's queue.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

	public AbsHttpHelp(Context context) {
	}

	/** 首页轮播广告 */
	public <T> void requesHomeAdList(Handler handler, List<T> list, List<NameValuePair> params,
			Class<T> clazz, int what) {
		request("ad/list", handler, list, params, null, clazz, what);
	}

	/** 首页推荐文章 */
	public <T> void requestArticleInIndex(Handler handler, List<T> list,
			List<NameValuePair> params, Class<T> clazz, int what) {
		request("article/index", handler, list, params, null, clazz, what);
	}

	/** 首页三个广告模块, obj 为 clazz 的对象 */
	public <T> void requestThreeList(Handler handler, List<NameValuePair> params, Class<T> clazz,
			int what) {
		request("ad/three", handler, null, params, null, clazz, what);
	}

	/** 0元抢购的开始、结束与当前时间, obj 为 clazz 的对象 */
	public <T> void requestIndexZeroBuyTime(Handler handler, List<NameValuePair> params,
			Class<T> clazz, int what) {
		request("zerobuy/time", handler, null, params, null, clazz, what);
	}

	/** 商超店铺 */
	public <T> void requesaHome_dianshangList(Handler handler, List<T> list,
			List<NameValuePair> params, Class<T> clazz, int what) {
		request("shop/list", handler, list, params, null, clazz, what);
	}

	/** 专题: obj 为专题对象, 列表为其 key 下的店铺 */
	public <T> void requesaHome_jDSubjectShopList(Handler handler, List<T> list,
			List<NameValuePair> params, String key, Class<T> clazz, int what) {
		request("subject/shops", handler, list, params, key, clazz, what);
	}

	/** 会员领取的优惠券 */
	public <T> void requestCollectCoupon(Handler handler, List<T> list,
			List<NameValuePair> params, Class<T> clazz, int what) {
		request("coupon/member", handler, list, params, null, clazz, what);
	}

	/** 游沙坡尾分类 */
	public <T> void requestYouCategory(Handler handler, List<T> list, List<NameValuePair> params,
			Class<T> clazz, int what) {
		request("category/you", handler, list, params, null, clazz, what);
	}

	/** 上报金币动作; handler 可为 null */
	public void requestCoin(Handler handler, List<NameValuePair> params, int what) {
		request("coin/add", handler, null, params, null, JSONObject.class, what);
	}

	/** 把本地的 JSON 数组当作服务器的回复 */
	public <T> void getLocalList(final Handler handler, final List<T> list, final Class<T> clazz,
			final String json, final int what) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				// Wrapping the array as a code-1 reply makes local data follow the same parse and
				// empty-list rules as server data; malformed json ends as code 14.
				reply(handler, list, "{\"code\":1,\"data\":" + json + "}", null, clazz, what);
			}
		});
	}

	private <T> void request(final String path, final Handler handler, final List<T> list,
			final List<NameValuePair> params, final String key, final Class<T> clazz,
			final int what) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					body = get(path, params);
				} catch (IOException e) {
					// A connection or read failure sends code 10 with no items, so the caller's
					// list keeps its old contents.
					send(handler, list, null, 10, what, null);
					return;
				}
				reply(handler, list, body, key, clazz, what);
			}
		});
	}

	private String get(String path, List<NameValuePair> params) throws IOException {
		// Example: server S, path ad/list and params a=1 and b="x y" give S/ad/list?a=1&b=x+y&, so
		// a trailing ? or & is always present.
		StringBuilder url = new StringBuilder(AppConfig.getInstance().getServer()).append('/')
				.append(path).append('?');
		if (params != null) {
			for (NameValuePair pair : params) {
				url.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"))
						.append('&');
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		// Five seconds to connect and ten to read. A timeout is an IOException, and so is an HTTP
		// error status when getInputStream is called; both end as code 10.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		InputStream in = conn.getInputStream();
		try {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
	}

	private <T> void reply(Handler handler, List<T> list, String body, String key,
			Class<T> clazz, int what) {
		List<T> items = null;
		Object obj = null;
		int code;
		try {
			JSONObject json = JSON.parseObject(body);
			Object data = json.get("data");
			// Any code other than 1, or a missing code (read as 0), gives 12 without looking at
			// data.
			if (json.getIntValue("code") != 1) {
				code = 12;
			} else {
				if (data instanceof JSONArray) {
					// For an array reply, the parsed items go into the list and obj is the
					// caller's own list, which send fills before dispatch.
					items = ((JSONArray) data).toJavaList(clazz);
					obj = list;
				} else if (data instanceof JSONObject) {
					// For an object reply, the object becomes obj, and with a key the array under
					// that key becomes the items; if that key has no array, the lookup yields
					// null, the call throws, and the result is 14.
					obj = ((JSONObject) data).toJavaObject(clazz);
					if (key != null) {
						items = ((JSONObject) data).getJSONArray(key).toJavaList(clazz);
					}
				}
				// && binds before ||: the result is 13 when data is null, or when no key was given
				// and the parsed list is empty; otherwise it is the caller's code. Example: []
				// with no key gives 13, {} with no key gives what, and an empty array under a key
				// still gives what.
				code = data == null || key == null && items != null && items.isEmpty() ? 13 : what;
			}
		} catch (RuntimeException e) {
			code = 14;
		}
		send(handler, list, items, code, what, obj);
	}

	/** 在 handler 的线程中填好列表再分发消息 */
	private <T> void send(final Handler handler, final List<T> list, final List<T> items,
			int code, int what, Object obj) {
		// Without a handler the result is dropped, and the caller's list is not filled either.
		if (handler == null) {
			return;
		}
		// what carries the outcome code, arg1 the caller's request code, and obj the value chosen
		// in reply.
		final Message msg = Message.obtain(handler, code, what, 0, obj);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The list is changed only on the handler's thread and only when items were
				// parsed, so any failure leaves its old contents.
				if (list != null && items != null) {
					list.clear();
					list.addAll(items);
				}
				// dispatchMessage runs the handler right inside this posted runnable instead of
				// queuing the message a second time.
				handler.dispatchMessage(msg);
			}
		});
	}
}
