// Stand-in for the game's server: answers every endpoint the app calls, from a data file and the posts.
package com.beldavan.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server (a game's server is not rebuilt): a small HTTP server on loopback
 * that answers every endpoint the app calls, in the field names the app reads (notes/services.md).
 * What it serves comes from a data file (events, presents, incentives, ad and login-bonus flags,
 * other players) and from what the app posts: social ids, the session history (strokes, shears,
 * coins, logins), present receipts and referrers. The rankings are counted from the posts. Nothing
 * is kept on disk: a new server starts from the data file alone.
 *
 * Dates are the host's. Other players' history in the data file is by days ago ("0" today).
 */
public class GameServer {

	public static final String DATA_FILE = "stubs/server/server-data.json";
	static final String ROOT = "/kingyocollectionweb/";
	static final int PAGE_SIZE = 10;

	final JsonObject data;
	final int port;
	HttpServer http;
	// device id -> player: social id, name, country, and counts by day (yyyyMMdd -> nade, karu, coin)
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final List<JsonObject> presents = new ArrayList<JsonObject>();
	final List<String> posts = new ArrayList<String>();
	int nextPresentId = 1;
	int nextSocialId = 1;

	static class Player {
		String deviceId, name, country = "";
		int socialId;
		String lastLogin;
		boolean presentsGiven;
		Map<String, int[]> days = new HashMap<String, int[]>();
	}

	/** Starts the server on base's port (base as the app's server.base) with the data file. */
	public static GameServer start(String base, String dataFile) throws IOException {
		return new GameServer(URI.create(base).getPort(), JsonParser.parseString(
				new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject());
	}

	/** java com.beldavan.server.GameServer [BASE [DATA_FILE]]: runs until killed. */
	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? args[0] : "http://127.0.0.1:18080", args.length > 1 ? args[1] : DATA_FILE);
	}

	GameServer(int port, JsonObject data) throws IOException {
		this.data = data;
		for (JsonElement e : array("players")) {
			JsonObject o = e.getAsJsonObject();
			Player p = player(str(o, "device_id"));
			p.name = str(o, "name");
			p.country = str(o, "country_code");
			for (Map.Entry<String, JsonElement> day : o.getAsJsonObject("days").entrySet()) {
				JsonArray n = day.getValue().getAsJsonArray();
				p.days.put(day(-Integer.parseInt(day.getKey())), new int[] { n.get(0).getAsInt(), n.get(1).getAsInt(), n.get(2).getAsInt() });
			}
		}
		this.port = port;
		listen();
	}

	/** Answers on its port (again, after stop, with all it has been told). */
	public void listen() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** What the app has posted so far, one "path?body" a line. */
	public synchronized List<String> posts() {
		return new ArrayList<String>(posts);
	}

	void handle(HttpExchange ex) throws IOException {
		byte[] answer;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			q.putAll(params(body));
			if (path.startsWith("/android")) {
				answer = icon();
				type = "image/png";
			} else {
				JsonElement json;
				synchronized (this) {
					if (ex.getRequestMethod().equals("POST"))
						posts.add(path + "?" + body);
					json = answer(path.startsWith(ROOT) ? path.substring(ROOT.length()) : path, q);
				}
				if (json == null) {
					status = 404;
					json = new JsonObject();
				}
				answer = json.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			status = 500;
			answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, answer.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(answer);
		}
	}

	JsonElement answer(String path, Map<String, String> q) {
		String device = q.get("device_id");
		JsonObject out = new JsonObject();
		switch (path) {
		case "load_social_id.rs":
			out.addProperty("social_id", player(device).socialId);
			return out;
		case "rest/user/loadAdmobFlg2":
			country(device, q);
			return data.getAsJsonObject("ad_flags");
		case "rest/user/checkUtil": {
			Player p = country(device, q);
			String today = day(0);
			boolean bonus = data.get("login_bonus").getAsBoolean() && !today.equals(p.lastLogin);
			out.addProperty("bonus_flg", bonus ? 1 : 0);
			out.addProperty("is_renzoku", day(-1).equals(p.lastLogin) || today.equals(p.lastLogin) ? 1 : 0);
			p.lastLogin = today;
			out.addProperty("event_id", data.has("event") ? data.getAsJsonObject("event").get("eventId").getAsInt() : -1);
			out.addProperty("present_count", presents(device, true).size());
			return out;
		}
		case "rest/history/insertUserLogin": {
			Player p = player(device);
			int[] n = p.days.computeIfAbsent(day(0), k -> new int[3]);
			n[0] += num(q, "nade_count");
			n[1] += num(q, "inst_count");
			n[2] += num(q, "get_coin");
		}
		// fall through: the history posts are kept and answered alike
		case "rest/history/insertUserActivity":
		case "rest/history/insertUserCashUsage":
		case "rest/history/insertUserCoinUsage":
		case "rest/history/insertUserPurchase":
		case "rest/history/updateUserPurchase":
			out.addProperty("result", true);
			return out;
		case "rest/user/sendInvitation": {
			// taken when the code is another known player's social id or the code that player is shown
			boolean known = false;
			for (Player p : players.values())
				known |= !p.deviceId.equals(device) && invitationCodeOf(p.socialId, q.get("invitation_id"));
			out.addProperty("result", known);
			return out;
		}
		case "rest/battle/requestNadeOne":
			return ranking(q.get("cat_id"), q.get("rank_id"));
		case "rest/battle/LoadCurrentEvent":
			out.add("EventInfoBean", event());
			return out;
		case "rest/battle/LoadEventUserRank":
			return eventRank(device, num(q, "type_id"));
		case "rest/battle/LoadEventRewards": {
			JsonArray rows = new JsonArray();
			for (JsonElement row : array("event_rewards"))
				if (row.getAsJsonObject().get("eventId").getAsString().equals(q.get("event_id")))
					rows.add(row);
			out.add("EventRewardBeanList", rows);
			return out;
		}
		case "rest/user/requestPresentList":
		case "rest/user/requestPresentHistory": {
			List<JsonObject> list = presents(device, path.endsWith("List"));
			int page = Math.max(1, num(q, "page_no"));
			JsonArray rows = new JsonArray();
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++)
				rows.add(list.get(i));
			out.addProperty("page_max", Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
			out.add("present_list", rows);
			return out;
		}
		case "rest/user/requestPresentItem": {
			boolean result = false;
			for (JsonObject p : presents(device, true))
				if (p.get("id").getAsString().equals(q.get("present_id"))) {
					p.addProperty("isPending", 0);
					p.addProperty("presentGetTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
					result = true;
				}
			out.addProperty("result", result);
			return out;
		}
		case "rest/user/loadIncentiveFlgResource": {
			country(device, q);
			JsonArray list = new JsonArray();
			for (JsonElement e : array("incentives"))
				if (String.valueOf(e.getAsJsonObject().get("dispType").getAsInt()).equals(q.get("disp_type")))
					list.add(e);
			out.add("incentive_list", list);
			return out;
		}
		case "rest/user/registerReferrer":
			out.addProperty("generateId", "R" + q.get("referrerType") + "-" + posts.size());
			return out;
		default:
			return null;
		}
	}

	/**
	 * The players by shears (cat 0) or strokes (cat 1) summed over today (rank 0), yesterday (1) or
	 * the last seven days (3); players with none left out.
	 */
	JsonObject ranking(String cat, String rank) {
		int from = "1".equals(rank) ? -1 : "3".equals(rank) ? -6 : 0, to = "1".equals(rank) ? -1 : 0;
		final int k = "1".equals(cat) ? 0 : 1;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Player p : players.values()) {
			int[] sum = sum(p, from, to);
			if (sum[k] <= 0)
				continue;
			JsonObject row = new JsonObject();
			row.addProperty("id", p.socialId);
			row.addProperty("userId", p.socialId);
			row.addProperty("dogName", p.name != null ? p.name : p.deviceId);
			row.addProperty("countoryCode", p.country);
			row.addProperty("nadeCount", sum[0]);
			row.addProperty("karuCount", sum[1]);
			row.addProperty("getCoin", sum[2]);
			row.addProperty("date", dashed(day(to)) + " 00:00:00");
			rows.add(row);
		}
		rows.sort((a, b) -> b.get(k == 0 ? "nadeCount" : "karuCount").getAsInt() - a.get(k == 0 ? "nadeCount" : "karuCount").getAsInt());
		JsonObject out = new JsonObject();
		out.add("NadeOneList", new Gson().toJsonTree(rows));
		return out;
	}

	/** The data file's event, its dates set from its "days" (start and end, relative to today). */
	JsonObject event() {
		if (!data.has("event"))
			return null;
		JsonObject e = data.getAsJsonObject("event").deepCopy();
		JsonArray days = e.remove("days").getAsJsonArray();
		String start = dashed(day(days.get(0).getAsInt())) + " 00:00:00", end = dashed(day(days.get(1).getAsInt())) + " 23:59:59";
		e.addProperty("eventStartDatetime", start);
		e.addProperty("eventEndDatetime", end);
		e.addProperty("ttlStartDatetime", start);
		e.addProperty("ttlEndDatetime", end);
		return e;
	}

	/** The event's ranking by type (0 shears, 1 strokes, 2 coins) over the event's days. */
	JsonObject eventRank(String device, int type) {
		JsonArray days = data.getAsJsonObject("event").getAsJsonArray("days");
		List<Player> ranked = new ArrayList<Player>();
		final Map<Player, Integer> value = new HashMap<Player, Integer>();
		for (Player p : players.values()) {
			int v = sum(p, days.get(0).getAsInt(), Math.min(0, days.get(1).getAsInt()))[type == 0 ? 1 : type == 1 ? 0 : 2];
			if (v > 0) {
				ranked.add(p);
				value.put(p, v);
			}
		}
		ranked.sort((a, b) -> value.get(b) - value.get(a));
		JsonArray list = new JsonArray();
		JsonObject self = new JsonObject();
		for (int i = 0; i < ranked.size(); i++) {
			Player p = ranked.get(i);
			JsonObject row = new JsonObject();
			row.addProperty("deviceId", p.deviceId);
			row.addProperty("userName", p.name != null ? p.name : p.deviceId);
			row.addProperty("countryCode", p.country);
			row.addProperty("userRank", i + 1);
			row.addProperty("userValue", value.get(p));
			list.add(row);
			if (p.deviceId.equals(device))
				self = row;
		}
		JsonObject out = new JsonObject();
		out.add("EventUserRankDtoList", list);
		out.add("SelfUserRankDto", self);
		return out;
	}

	/**
	 * This device's presents, pending or received. The data file's presents go to every device
	 * (device_id "*") or to one; each device gets its own copy the first time it asks.
	 */
	List<JsonObject> presents(String device, boolean pending) {
		Player p = player(device);
		if (!p.presentsGiven) {
			p.presentsGiven = true;
			for (JsonElement e : array("presents")) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				String to = o.remove("device_id").getAsString();
				if (!to.equals("*") && !to.equals(device))
					continue;
				o.addProperty("id", nextPresentId++);
				o.addProperty("userId", p.socialId);
				o.addProperty("insertDatetime", dashed(day(0)));
				if (!o.has("isPending"))
					o.addProperty("isPending", 1);
				if (o.get("isPending").getAsInt() != 1 && !o.has("presentGetTime"))
					o.addProperty("presentGetTime", dashed(day(0)));
				o.addProperty("deviceId", device);
				presents.add(o);
			}
		}
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : presents)
			if (o.get("deviceId").getAsString().equals(device) && (o.get("isPending").getAsInt() == 1) == pending)
				list.add(o);
		return list;
	}

	// A device is known from its first call on, with the next social id.
	Player player(String device) {
		if (device == null)
			device = "";
		Player p = players.get(device);
		if (p == null) {
			p = new Player();
			p.deviceId = device;
			p.socialId = nextSocialId++;
			players.put(device, p);
		}
		return p;
	}

	// The invitation code a player is shown: 8 digits, of which places 2, 4, 5, 6 and 7 hold the digits
	// 6, 4, 7, 3 and 5 of (social id + 10000000), the others free.
	static boolean invitationCodeOf(int socialId, String code) {
		String id = String.valueOf(socialId + 10000000);
		return String.valueOf(socialId).equals(code) || code != null && code.matches("[0-9]{8}") && code.charAt(2) == id.charAt(6)
				&& code.charAt(4) == id.charAt(4) && code.charAt(5) == id.charAt(7) && code.charAt(6) == id.charAt(3)
				&& code.charAt(7) == id.charAt(5);
	}

	Player country(String device, Map<String, String> q) {
		Player p = player(device);
		if (q.get("country_code") != null && !q.get("country_code").isEmpty())
			p.country = q.get("country_code");
		return p;
	}

	// Strokes, shears and coins summed over the days from..to (0 today, -1 yesterday).
	static int[] sum(Player p, int from, int to) {
		int[] sum = new int[3];
		for (int d = from; d <= to; d++) {
			int[] n = p.days.get(day(d));
			if (n != null)
				for (int i = 0; i < 3; i++)
					sum[i] += n[i];
		}
		return sum;
	}

	JsonArray array(String name) {
		return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
	}

	// The day offset days from today, as yyyyMMdd.
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	static String dashed(String yyyyMMdd) {
		return yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6);
	}

	static String str(JsonObject o, String name) {
		return o.has(name) ? o.get(name).getAsString() : null;
	}

	static int num(Map<String, String> q, String name) {
		try {
			return Integer.parseInt(q.get(name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static Map<String, String> params(String s) {
		Map<String, String> map = new HashMap<String, String>();
		if (s != null && !s.isEmpty())
			for (String kv : s.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					map.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return map;
	}

	// The incentive dialog's icon: a plain orange square.
	static byte[] icon() throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, 48, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
