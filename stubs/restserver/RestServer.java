// Stand-in for the app's REST server (R.string.clientService and clientService_upload,
// http://127.0.0.1:18080), which cannot be had here: a small working replacement on the JDK's
// HTTP server, with its data in memory (Store.java) seeded from stubs/restserver/seed.json.
// Its wire form is the app's own (remote/*, http/ApiClient, http/TokenRequester,
// http/ImageUploader): POST /OAuth/Token (password grant, Basic client id:secret), /api/... with
// a Bearer token, answers in the WSData envelope {"Code","Message","data"}, uploads at
// /api/Upload/Transfer/{userRowId} served back from /Upload/Files/.
package restserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class RestServer {
	/** The port of R.string.clientService. */
	public static final int DEFAULT_PORT = 18080;

	private static RestServer running;

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final HttpServer http;
	private final ExecutorService executor;
	private final Store store;
	private final int port;

	private RestServer(int port, Store store) throws IOException {
		this.port = port;
		this.store = store;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "restserver");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(executor);
		http.start();
	}

	/**
	 * Starts the server on 127.0.0.1:port, seeded from stubs/restserver/seed.json (relative to the
	 * working directory). Once per JVM: while one runs, it is returned whatever the port.
	 */
	public static synchronized RestServer start(int port) {
		if (running == null) {
			String path = "stubs/restserver/seed.json";
			try {
				String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
				running = new RestServer(port, new Store(JsonParser.parseString(text).getAsJsonObject()));
			} catch (IOException e) {
				throw new IllegalStateException("restserver: cannot start on port " + port + " with " + path, e);
			}
		}
		return running;
	}

	/** Stops it; a later start() begins again from the seed. */
	public void stop() {
		synchronized (RestServer.class) {
			http.stop(0);
			executor.shutdown();
			if (running == this)
				running = null;
		}
	}

	public int getPort() {
		return port;
	}

	/** Test hook (Java only, not over HTTP): sets a user's product type; the user by login name. */
	public boolean setProductType(String user, String productType) {
		return store.setProductType(user, productType);
	}

	/** The last SMS code made for a phone (it is printed too), or null. */
	public String getSmsCode(String phone) {
		return store.smsCode(phone);
	}

	public List<JsonObject> getFlows() {
		synchronized (store) {
			return Store.copies(store.flows);
		}
	}

	public List<JsonObject> getMessages() {
		synchronized (store) {
			return Store.copies(store.messages);
		}
	}

	public List<JsonObject> getCheckIns() {
		synchronized (store) {
			return Store.copies(store.checkIns);
		}
	}

	public List<JsonObject> getOvertimes() {
		synchronized (store) {
			return Store.copies(store.overtimes);
		}
	}

	/** The users' prizes, with what ExchangePrize recorded on them. */
	public List<JsonObject> getExchanges() {
		synchronized (store) {
			return Store.copies(store.userPrizes);
		}
	}

	public List<JsonObject> getFeedbacks() {
		synchronized (store) {
			return Store.copies(store.feedbacks);
		}
	}

	/** Starts it (port: first argument, default 18080) and prints the seeded accounts. */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		RestServer server = start(port);
		System.out.println("[restserver] listening on http://127.0.0.1:" + port);
		synchronized (server.store) {
			for (JsonObject u : server.store.users)
				System.out.println("[restserver] account " + Store.str(u, "userId") + " / "
						+ server.store.passwordOf(Store.str(u, "userRowId")) + "  " + Store.str(u, "userName")
						+ (Store.num(u, "isAppAdmin", 0) == 1 ? " (管理员)" : "") + "  userRowId="
						+ Store.str(u, "userRowId") + " employeeId=" + Store.str(u, "employeeId") + " companyId="
						+ Store.str(u, "companyId"));
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			List<String> segs = segments(ex.getRequestURI().getRawPath());
			Map<String, String> query = query(ex.getRequestURI().getRawQuery());
			byte[] body = read(ex.getRequestBody());
			String method = ex.getRequestMethod();
			if (segs.size() == 2 && segs.get(0).equalsIgnoreCase("OAuth") && segs.get(1).equalsIgnoreCase("Token")
					&& "POST".equals(method)) {
				token(ex, new String(body, StandardCharsets.UTF_8));
			} else if (segs.size() == 3 && segs.get(0).equalsIgnoreCase("Upload") && segs.get(1).equalsIgnoreCase("Files")
					&& "GET".equals(method)) {
				byte[] bytes = store.file(segs.get(2));
				if (bytes == null)
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, "image/png", bytes);
			} else if (segs.size() >= 3 && segs.get(0).equalsIgnoreCase("api")) {
				api(ex, method, segs, query, body);
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			envelope(ex, 500, new Store.Result(500, "服务器错误: " + e, null));
		} finally {
			ex.close();
		}
	}

	/** POST /OAuth/Token: form grant_type, username, password; Basic base64(clientId:secret). */
	private void token(HttpExchange ex, String form) throws IOException {
		Map<String, String> f = query(form);
		String clientId = null, secret = null;
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
			String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
			int colon = pair.indexOf(':');
			if (colon >= 0) {
				clientId = pair.substring(0, colon);
				secret = pair.substring(colon + 1);
			}
		}
		JsonObject token = store.issueToken(clientId, secret, f.get("grant_type"), f.get("username"), f.get("password"));
		if (token == null) {
			JsonObject error = new JsonObject();
			error.addProperty("error", "invalid_grant");
			error.addProperty("error_description", "用户名或密码错误");
			send(ex, 400, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, "application/json; charset=utf-8", gson.toJson(token).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void api(HttpExchange ex, String method, List<String> segs, Map<String, String> query, byte[] body)
			throws IOException {
		String key = segs.get(1).toLowerCase() + "/" + segs.get(2).toLowerCase();
		List<String> args = segs.subList(3, segs.size());
		JsonObject caller = null;
		boolean open = key.equals("user/sendphonecode") || key.equals("support/sendsmsverifycode")
				|| key.equals("user/createclouduser") || key.equals("user/resetuserpassword");
		if (!open) {
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7))
				caller = store.userForToken(auth.substring(7).trim());
			if (caller == null) {
				envelope(ex, 401, new Store.Result(401, "登录已失效，请重新登录", null));
				return;
			}
		}
		String base = "http://" + (ex.getRequestHeaders().getFirst("Host") == null ? "127.0.0.1:" + port
				: ex.getRequestHeaders().getFirst("Host"));
		if (key.equals("upload/transfer")) {
			envelope(ex, 200, store.upload(args.get(0), body, base));
			return;
		}
		JsonObject b = new JsonObject();
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("{"))
			b = JsonParser.parseString(text).getAsJsonObject();
		int pageIndex = paging(query, "pageIndex", 1);
		int pageSize = paging(query, "pageSize", 20);
		String arg = args.isEmpty() ? null : args.get(0);
		Store.Result r;
		switch (key) {
		case "user/sendphonecode":
			r = store.sendCode(b, false);
			break;
		case "support/sendsmsverifycode":
			r = store.sendCode(b, true);
			break;
		case "user/createclouduser":
			r = store.createCloudUser(b);
			break;
		case "user/resetuserpassword":
			r = store.resetPassword(b);
			break;
		case "user/getclouduser":
			r = store.getCloudUser(arg);
			break;
		case "user/changeuserpassword":
			r = store.changePassword(b);
			break;
		case "user/updateclouduser":
			r = store.updateCloudUser(b);
			break;
		case "weixin/addfeedback":
			r = store.addFeedback(b);
			break;
		case "company/pageddepartments":
			r = store.pagedDepartments(b, pageIndex, pageSize);
			break;
		case "company/pagedemployees":
			r = store.pagedEmployees(b, pageIndex, pageSize);
			break;
		case "company/getchilddepartments":
			r = store.childDepartments(arg);
			break;
		case "flow/flowcreate":
			r = store.createFlow(b, LocalDateTime.now());
			break;
		case "flow/flowcancel":
			r = store.cancelFlow(b);
			break;
		case "flow/checkflow":
			r = store.checkFlow(b, LocalDateTime.now());
			break;
		case "flow/pagedflows":
			r = store.pagedFlows(b, pageIndex, pageSize);
			break;
		case "flow/pagedcheckflows":
			r = store.pagedCheckFlows(b, pageIndex, pageSize);
			break;
		case "flow/getflowinfo":
			r = store.flowInfo(query.get("flowId"));
			break;
		case "flow/getallleavetype":
			r = store.leaveTypes();
			break;
		case "flow/leavebalance":
			r = store.leaveBalance(b);
			break;
		case "message/pagedmessages":
			r = store.pagedMessages(b, pageIndex, pageSize);
			break;
		case "message/delete":
			r = store.deleteMessage(arg, caller);
			break;
		case "report/pagedoriginalattlogs":
			r = store.pagedOriginalAttLogs(b, pageIndex, pageSize);
			break;
		case "report/pagedattlogs":
			r = store.pagedAttLogs(b, pageIndex, pageSize);
			break;
		case "report/summaryattlogs":
			r = store.summaryAttLogs(b);
			break;
		case "report/querytracks":
			r = store.queryTracks(b);
			break;
		case "device/positioncheckin":
			r = store.positionCheckIn(b);
			break;
		case "overtime/addovertime":
			r = store.addOvertime(b);
			break;
		case "overtime/pagedovertimes":
			r = store.pagedOvertimes(b);
			break;
		case "activity/addintegral":
			r = store.addIntegral(b);
			break;
		case "activity/getuserintegralrank":
			r = store.userIntegralRank(query.get("userRowId"));
			break;
		case "activity/getintegralranks":
			r = store.integralRanks(Integer.parseInt(query.get("count")), caller);
			break;
		case "activity/getuserprizes":
			r = store.userPrizes(query.get("userRowId"));
			break;
		case "activity/exchangeprize":
			r = store.exchangePrize(b);
			break;
		case "app/checkversion":
			r = store.checkVersion(base);
			break;
		case "weather/getprovinces":
			r = store.provinces();
			break;
		case "weather/getcities":
			r = store.cities(query.get("provinceId"));
			break;
		case "weather/getweatherbycityid":
			r = store.weather(query.get("cityId"));
			break;
		default:
			send(ex, 404, "text/plain", ("no such call: " + key).getBytes(StandardCharsets.UTF_8));
			return;
		}
		envelope(ex, 200, r);
	}

	/** The WSData envelope: {"Code":..., "Message":..., "data":...}. */
	private void envelope(HttpExchange ex, int status, Store.Result r) throws IOException {
		JsonObject o = new JsonObject();
		o.addProperty("Code", r.code);
		o.addProperty("Message", r.message);
		if (r.data != null)
			o.add("data", r.data);
		send(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	/** pageIndex / pageSize from the query string. */
	private static int paging(Map<String, String> query, String name, int def) {
		String v = query.get(name);
		try {
			return v == null ? def : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static List<String> segments(String rawPath) throws UnsupportedEncodingException {
		List<String> segs = new ArrayList<String>();
		if (rawPath != null)
			for (String s : rawPath.split("/"))
				if (!s.isEmpty())
					segs.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
		return segs;
	}

	/** key=value pairs (names without regard to case); a part without '=' is kept with an empty value. */
	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> q = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		if (raw != null)
			for (String part : raw.split("&")) {
				if (part.isEmpty())
					continue;
				int eq = part.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
				String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
				q.put(k, v);
			}
		return q;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
