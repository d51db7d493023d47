// Stand-in of the backend (GAPS.md F): answers the app's *.do calls from stubs/backend-data.json and serves pictures, pages and the update file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Serves HTTP on loopback ports 8010 and 8020 from a JSON data file that start() loads once,
 * reading its path from the backend.data system property and opening the www folder beside it. For
 * a path ending in ".do", handle() parses the body as a JSON object, treating anything else as an
 * empty object, and call() picks the reply by the last path segment. Every reply has success true,
 * with status "0" on success, or status "-1" and errMsg on failure. News, question, report and
 * push lists come newest first, and paged replies give five entries per pageNum. For other paths,
 * /page/news/<id>.html and /page/ins/<id>.html get a generated HTML page; failing that, the www
 * file named by the last path segment is sent, or else a 404. LOCK guards the shared db, which
 * newQuestion.do changes in memory only, and a port that is already bound makes start() stop the
 * servers it opened and return without an error.
 */
public class BackendServer {
	private static final String HOST = "http://interface.backend.example:8020";
	private static final int PAGE_SIZE = 5;
	private static final Object LOCK = new Object();
	private static final List<HttpServer> servers = new ArrayList<>();
	private static JsonObject db;
	private static File www;

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend listens on 127.0.0.1:8010 and :8020");
		Thread.currentThread().join();
	}

	public static synchronized void start() {
		if (!servers.isEmpty()) return;
		File f = new File(System.getProperty("backend.data", "stubs/backend-data.json")).getAbsoluteFile();
		try {
			synchronized (LOCK) {
				db = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
				www = new File(f.getParentFile(), "www");
			}
			for (int port : new int[] { 8010, 8020 }) {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				s.createContext("/", BackendServer::handle);
				s.start();
				servers.add(s);
			}
		} catch (BindException e) {
			stop(); // already running elsewhere
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized void stop() {
		for (HttpServer s : servers) s.stop(0);
		servers.clear();
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int code = 200;
		String type = "application/json; charset=UTF-8";
		byte[] out;
		if (path.endsWith(".do")) {
			JsonElement p;
			try {
				p = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
			} catch (RuntimeException e) {
				p = null;
			}
			JsonObject res;
			synchronized (LOCK) {
				res = call(path.substring(path.lastIndexOf('/') + 1), p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject());
			}
			out = res.toString().getBytes(StandardCharsets.UTF_8);
		} else {
			String[] seg = path.split("/");
			String html = null;
			if (seg.length == 4 && seg[1].equals("page") && seg[3].endsWith(".html")) {
				synchronized (LOCK) {
					html = html(seg[2], seg[3].substring(0, seg[3].length() - 5));
				}
			}
			File f = new File(www, seg.length == 0 ? "" : seg[seg.length - 1]);
			if (html != null) {
				out = html.getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=UTF-8";
			} else if (f.isFile()) {
				out = Files.readAllBytes(f.toPath());
				type = f.getName().endsWith(".png") ? "image/png"
						: f.getName().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
			} else {
				code = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
				type = "text/plain";
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static JsonObject call(String name, JsonObject p) {
		JsonObject r = new JsonObject();
		r.addProperty("success", true);
		r.addProperty("status", "0");
		switch (name) {
		case "generateUuid.do":
			r.addProperty("data", UUID.randomUUID().toString());
			break;
		case "checkNewVersion.do": {
			String t = str(p, "type");
			JsonObject v = t == null ? null : db.getAsJsonObject("versions").getAsJsonObject(t);
			if (v == null) return err(r, "不支持的平台");
			JsonObject d = new JsonObject();
			d.addProperty("version", str(v, "version"));
			d.addProperty("downloadUrl", HOST + "/www/" + str(v, "file"));
			r.add("data", d);
			break;
		}
		case "getBannerList.do": {
			JsonArray a = new JsonArray();
			for (JsonObject b : list(db, "banners")) {
				JsonObject o = copy(b, "title");
				o.addProperty("picUrl", HOST + "/www/" + str(b, "pic"));
				a.add(o);
			}
			r.add("data", a);
			break;
		}
		case "getNewsList.do": {
			int type = num(p, "type");
			Set<String> items = items(p);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject n : newest(list(db, "news"), "newsTime"))
				if (type == 1 || type == 0 && tagged(n, "items", items) || type == 2 && "sex".equals(str(n, "category"))) l.add(n);
			r.add("data", page(l, p, BackendServer::newsVo));
			break;
		}
		case "getNewsDetails.do":
			if (find(list(db, "news"), "id", str(p, "newsId")) == null) return err(r, "该资讯不存在");
			r.addProperty("data", HOST + "/page/news/" + str(p, "newsId") + ".html");
			break;
		case "getQuestionList.do": {
			int type = num(p, "type");
			Set<String> items = items(p);
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject q : newest(list(db, "questions"), "questionTime"))
				if (type == 1 || type == 0 && tagged(q, "questionTags", items) || type == 2 && str(q, "uuid") != null && str(q, "uuid").equals(str(p, "uuid"))) l.add(q);
			r.add("data", page(l, p, BackendServer::questionVo));
			break;
		}
		case "newQuestion.do": {
			int id = 0;
			for (JsonObject q : list(db, "questions")) id = Math.max(id, Integer.parseInt(str(q, "id")));
			JsonObject q = new JsonObject();
			q.addProperty("id", String.valueOf(id + 1));
			q.addProperty("uuid", str(p, "uuid"));
			q.addProperty("questionTitle", str(p, "title"));
			q.addProperty("questionContent", str(p, "content"));
			q.add("questionTags", new JsonArray());
			q.addProperty("questionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			q.addProperty("askerSex", str(p, "askerSex"));
			q.addProperty("askerAge", str(p, "askerAge"));
			q.addProperty("content", "");
			db.getAsJsonArray("questions").add(q);
			break;
		}
		case "getQuestionDetails.do": {
			JsonArray a = new JsonArray();
			JsonObject q = find(list(db, "questions"), "id", str(p, "questionId"));
			if (q != null) a.add(questionVo(q));
			r.add("data", a);
			break;
		}
		case "getTestReportList.do": {
			JsonObject u = find(list(db, "persons"), "idNum", str(p, "idNum"));
			if (u == null || !str(u, "password").equals(str(p, "password"))) return err(r, "身份证或密码错误");
			copyTo(u, r, "sex", "idNum", "age", "name");
			JsonArray a = new JsonArray();
			for (JsonObject t : newest(list(u, "reports"), "deliveryTime")) {
				JsonObject o = copy(t, "chipType", "deliveryGoods", "deliveryTime", "testNum");
				o.add("idNum", u.get("idNum"));
				a.add(o);
			}
			r.add("data", a);
			break;
		}
		case "getPositiveItems.do": {
			Set<String> s = new LinkedHashSet<>();
			JsonObject u = find(list(db, "persons"), "idNum", str(p, "idNum"));
			for (JsonObject t : u == null ? Collections.<JsonObject>emptyList() : list(u, "reports"))
				for (JsonObject d : list(t, "data"))
					if ("＋".equals(str(d, "testResult"))) s.add(str(d, "testItem"));
			r.addProperty("positiveItems", String.join(",", s));
			break;
		}
		case "getTestReportDetails.do": {
			JsonObject u = find(list(db, "persons"), "idNum", str(p, "idNum"));
			JsonObject t = u == null ? null : find(list(u, "reports"), "testNum", str(p, "testNum"));
			if (t == null) return err(r, "报告不存在");
			for (String k : t.keySet()) r.add(k, t.get(k));
			copyTo(u, r, "sex", "idNum", "age", "name");
			break;
		}
		case "listMedicalIns.do":
			r.add("data", page(list(db, "institutions"), p, i -> copy(i, "id", "name", "address", "phone")));
			break;
		case "getMedicalInsDetails.do":
			if (find(list(db, "institutions"), "id", str(p, "id")) == null) return err(r, "该机构不存在");
			r.addProperty("data", HOST + "/page/ins/" + str(p, "id") + ".html");
			break;
		case "getPushNews.do":
			r.add("data", page(newest(list(db, "push"), "dataTime"), p, g -> {
				JsonObject o = copy(g, "dataTime", "sequenceId");
				JsonArray a = new JsonArray();
				for (JsonElement id : g.getAsJsonArray("newsIds")) {
					JsonObject n = find(list(db, "news"), "id", id.getAsString());
					if (n != null) a.add(newsVo(n));
				}
				o.add("newsDataList", a);
				return o;
			}));
			break;
		default:
			return err(r, "未知接口：" + name);
		}
		return r;
	}

	// news or institution page, null if unknown
	private static String html(String kind, String id) {
		JsonObject o = kind.equals("news") || kind.equals("ins") ? find(list(db, kind.equals("news") ? "news" : "institutions"), "id", id) : null;
		if (o == null) return null;
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>");
		String title = str(o, kind.equals("news") ? "title" : "name");
		b.append(title).append("</title></head><body><h1>").append(title).append("</h1>");
		if (kind.equals("news")) {
			b.append("<p>").append(str(o, "newsTime")).append("</p>");
			for (JsonElement pic : o.getAsJsonArray("pics")) b.append("<img src=\"/www/").append(pic.getAsString()).append("\">");
		} else {
			b.append("<p>地址：").append(str(o, "address")).append("</p><p>电话：").append(str(o, "phone")).append("</p>");
		}
		return b.append("<p>").append(str(o, "body")).append("</p></body></html>").toString();
	}

	private static JsonObject newsVo(JsonObject n) {
		JsonObject o = copy(n, "id", "title", "newsTime");
		JsonArray pics = new JsonArray();
		for (JsonElement e : n.getAsJsonArray("pics")) pics.add(HOST + "/www/" + e.getAsString());
		o.add("newsPic", pics);
		return o;
	}

	private static JsonObject questionVo(JsonObject q) {
		return copy(q, "id", "questionTitle", "questionContent", "questionTags", "questionTime", "askerSex", "askerAge", "content");
	}

	private static JsonArray page(List<JsonObject> l, JsonObject p, Function<JsonObject, JsonObject> vo) {
		JsonArray a = new JsonArray();
		int from = Math.max(0, num(p, "pageNum")) * PAGE_SIZE;
		for (int i = from; i < Math.min(l.size(), from + PAGE_SIZE); i++) a.add(vo.apply(l.get(i)));
		return a;
	}

	// newest first by the time field; equal times: the later entry first
	private static List<JsonObject> newest(List<JsonObject> l, String key) {
		List<JsonObject> c = new ArrayList<>(l);
		Collections.reverse(c);
		c.sort((a, b) -> String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key))));
		return c;
	}

	private static Set<String> items(JsonObject p) {
		String s = str(p, "positiveItems");
		Set<String> set = new HashSet<>();
		if (s != null) for (String i : s.split(",")) if (!i.trim().isEmpty()) set.add(i.trim());
		return set;
	}

	private static boolean tagged(JsonObject o, String key, Set<String> items) {
		for (JsonElement e : o.getAsJsonArray(key)) if (items.contains(e.getAsString())) return true;
		return false;
	}

	private static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
		return l;
	}

	private static JsonObject find(List<JsonObject> l, String key, String value) {
		for (JsonObject o : l) if (value != null && value.equals(str(o, key))) return o;
		return null;
	}

	private static JsonObject copy(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		copyTo(from, o, keys);
		return o;
	}

	private static void copyTo(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
	}

	private static JsonObject err(JsonObject r, String msg) {
		r.addProperty("status", "-1");
		r.addProperty("errMsg", msg);
		return r;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int num(JsonObject o, String key) {
		try {
			return (int) Double.parseDouble(str(o, key).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
		return b.toByteArray();
	}
}
