package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend server, which can't be had here: a JDK HttpServer on this
 * machine answering each request the app makes from data.json beside this file, filtered by the
 * parameters sent and paged by pageNo/pageSize, as {"code":1,"data":...} ({"code":0,"msg":...}
 * on failure). The zero-buy times come from its own clock, coin actions are kept per member and
 * pictures are served from pic/. The README tells how to run it alone.
 */
public class Backend implements HttpHandler {

	/** Parameters that select items: an item that has the field must hold the value sent. */
	private static final String[] FILTERS = { "cityCode", "code", "isIndex", "status", "shopType",
			"specialSubjectId", "memberId", "type" };

	private final File dir;
	private final JSONObject data;
	private final HttpServer server;
	private final Map<String, List<String>> coins = new ConcurrentHashMap<String, List<String>>();

	private Backend(File dir, int port) throws IOException {
		this.dir = dir;
		data = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
				"UTF-8"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Serves dir (holding data.json and pic/) on 127.0.0.1:port; port 0 takes a free one. */
	public static Backend start(File dir, int port) throws IOException {
		return new Backend(dir, port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The coin actions reported for a member, in order. */
	public List<String> coinActions(String memberId) {
		List<String> actions = coins.get(memberId);
		return actions == null ? new ArrayList<String>() : actions;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		if (path.startsWith("/pic/")) {
			File pic = new File(dir, "pic/" + new File(path).getName());
			status = pic.isFile() ? 200 : 404;
			body = pic.isFile() ? Files.readAllBytes(pic.toPath()) : new byte[0];
		} else {
			body = JSON.toJSONString(answer(path.substring(1), query(exchange))).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	private Object answer(String path, Map<String, String> q) {
		if (path.equals("ad/list")) {
			return ok(page(filter("ads", q), q));
		} else if (path.equals("article/index")) {
			return ok(page(filter("articles", q), q));
		} else if (path.equals("shop/list")) {
			return ok(page(filter("shops", q), q));
		} else if (path.equals("category/you")) {
			return ok(filter("categories", q));
		} else if (path.equals("coupon/member")) {
			return q.containsKey("memberId") ? ok(page(filter("coupons", q), q)) : fail("缺少 memberId");
		} else if (path.equals("ad/three")) {
			List<Object> three = filter("three", q);
			JSONObject four = new JSONObject();
			for (int i = 0; i < three.size() && i < 3; i++) {
				four.put("ad" + i, three.get(i));
			}
			return ok(four);
		} else if (path.equals("zerobuy/time")) {
			return ok(zeroBuyTimes());
		} else if (path.equals("subject/shops")) {
			for (Object subject : data.getJSONArray("subjects")) {
				JSONObject found = (JSONObject) subject;
				if (found.getString("id").equals(q.get("specialSubjectId"))) {
					List<Object> shops = filter("subjectShops", q);
					JSONObject reply = new JSONObject(new HashMap<String, Object>(found));
					reply.put("totalSubjectShop", shops.size());
					reply.put("list", page(shops, q));
					return ok(reply);
				}
			}
			return fail("没有这个专题");
		} else if (path.equals("coin/add") && q.containsKey("memberId")) {
			List<String> actions = coins.get(q.get("memberId"));
			if (actions == null) {
				actions = new ArrayList<String>();
				coins.put(q.get("memberId"), actions);
			}
			actions.add(q.get("action"));
			JSONObject reply = new JSONObject();
			reply.put("memberId", q.get("memberId"));
			reply.put("coins", actions.size());
			return ok(reply);
		}
		return fail("未知的请求: " + path);
	}

	private List<Object> filter(String name, Map<String, String> q) {
		List<Object> found = new ArrayList<Object>();
		for (Object item : data.getJSONArray(name)) {
			boolean match = true;
			for (String key : FILTERS) {
				JSONObject json = (JSONObject) item;
				if (q.containsKey(key) && json.containsKey(key)
						&& !json.getString(key).equals(q.get(key))) {
					match = false;
				}
			}
			if (match) {
				found.add(item);
			}
		}
		return found;
	}

	/** Page pageNo (from 0) of pageSize items; all of them when pageSize is not sent. */
	private static List<Object> page(List<Object> items, Map<String, String> q) {
		if (!q.containsKey("pageSize")) {
			return items;
		}
		int size = Integer.parseInt(q.get("pageSize"));
		int from = Math.min(items.size(), size * Integer.parseInt(q.getOrDefault("pageNo", "0")));
		return new JSONArray(items.subList(from, Math.min(items.size(), from + size)));
	}

	/** Today's 10:00-22:00 window, or tomorrow's once today's has closed; times in ms. */
	private static JSONObject zeroBuyTimes() {
		long now = System.currentTimeMillis();
		Calendar open = Calendar.getInstance();
		open.setTimeInMillis(now);
		open.set(Calendar.HOUR_OF_DAY, 10);
		open.set(Calendar.MINUTE, 0);
		open.set(Calendar.SECOND, 0);
		open.set(Calendar.MILLISECOND, 0);
		if (now >= open.getTimeInMillis() + 12 * 3600000L) {
			open.add(Calendar.DAY_OF_MONTH, 1);
		}
		JSONObject times = new JSONObject();
		times.put("openTime", String.valueOf(open.getTimeInMillis()));
		times.put("closeTime", String.valueOf(open.getTimeInMillis() + 12 * 3600000L));
		times.put("nowTime", String.valueOf(now));
		return times;
	}

	private static JSONObject ok(Object data) {
		JSONObject reply = new JSONObject();
		reply.put("code", 1);
		reply.put("data", data);
		return reply;
	}

	private static JSONObject fail(String msg) {
		JSONObject reply = new JSONObject();
		reply.put("code", 0);
		reply.put("msg", msg);
		return reply;
	}

	public static void main(String[] args) throws IOException {
		Backend backend = start(new File("stubs/backend"), args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("backend on http://127.0.0.1:" + backend.getPort());
	}
}
