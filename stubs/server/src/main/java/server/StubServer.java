/*
 * Stand-in for the app's backend, which can't be had: the driver API that HttpUtils posts to
 * (/1.0/driver/android/<Method>, JSON in and out, header Token) and the TCP push channel that
 * SocketConnect keeps open. Its data is seeded from data.json and changed by the calls.
 * POST /push {"Command":1540,"Msg":"..."} sends a push frame to every connected client.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

	private static final String HOST = "127.0.0.1";
	private static final String API = "/1.0/driver/android/";
	/** Methods that answer without a login; every other one answers HTTP 501 to an unknown token. */
	private static final Set<String> PUBLIC = Set.of("Regesit", "Login", "UpdatePwd_Reset", "GetVersion",
			"Goodslist", "GoodslistMap", "SourceDetail", "AddSuggestion");
	private static final double NEAR_KM = 100;
	private static final int SIGN_IN_POINTS = 10;
	private static final int LEVEL_POINTS = 100;

	private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private final int httpPort;
	private final int pushPort;
	private final Data data;
	private final Map<String, Driver> tokens = new HashMap<String, Driver>();
	private final Map<String, byte[]> pics = new HashMap<String, byte[]>();
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private HttpServer http;
	private ServerSocket push;

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int pushPort = args.length > 1 ? Integer.parseInt(args[1]) : 7879;
		File json = new File(args.length > 2 ? args[2] : System.getProperty("stub.data", "stubs/server/data.json"));
		new StubServer(httpPort, pushPort, json).start();
		Thread.currentThread().join();
	}

	public StubServer(int httpPort, int pushPort, File dataJson) throws IOException {
		this.httpPort = httpPort;
		this.pushPort = pushPort;
		try (Reader in = Files.newBufferedReader(dataJson.toPath(), StandardCharsets.UTF_8)) {
			data = gson.fromJson(in, Data.class);
		}
	}

	public void start() throws IOException {
		try {
			push = new ServerSocket();
			push.setReuseAddress(true);
			push.bind(new InetSocketAddress(HOST, pushPort));
			http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
			http.createContext("/", this::handle);
			http.start();
		} catch (IOException e) {
			stop();
			throw e;
		}
		Thread t = new Thread(this::accept, "push-accept");
		t.setDaemon(true);
		t.start();
		System.out.println("stub server: http " + HOST + ":" + getHttpPort() + ", push " + HOST + ":" + getPushPort());
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
		close(push);
		for (Socket c : clients) {
			close(c);
		}
		clients.clear();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getPushPort() {
		return push.getLocalPort();
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : HOST + ":" + getHttpPort());
		Driver me = tokens.get(ex.getRequestHeaders().getFirst("Token"));
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] out = null;
		String log;
		try {
			if (path.startsWith("/pic/") || path.startsWith("/download/")) {
				out = path.startsWith("/pic/") ? pics.get(path)
						: path.equals("/download/" + data.Version.Name) ? Base64.getDecoder().decode(data.Version.Package) : null;
				if (out == null) {
					throw new Fail(404, "没有这个文件");
				}
				type = path.startsWith("/pic/") ? "image/jpeg" : "application/vnd.android.package-archive";
				log = out.length + " bytes";
			} else {
				JsonObject q = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
				Object answer;
				if (path.equals("/push")) {
					answer = push(q);
				} else if (path.startsWith(API)) {
					String method = path.substring(API.length());
					if (me == null && !PUBLIC.contains(method)) {
						throw new Fail(501, "请先登录");
					}
					answer = answer(method, q, me, base);
				} else {
					throw new Fail(404, "没有这个接口");
				}
				log = gson.toJson(answer);
				out = log.getBytes(StandardCharsets.UTF_8);
			}
		} catch (Fail f) {
			status = f.status;
			log = f.getMessage();
		} catch (RuntimeException e) {
			status = 400;
			log = String.valueOf(e);
		}
		if (status != 200) {
			type = "text/plain; charset=UTF-8";
			out = log.getBytes(StandardCharsets.UTF_8);
		}
		System.out.println(path + " [" + (me == null ? "-" : me.Tel) + "] " + cut(body) + " -> " + status + " " + cut(log));
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private Object answer(String method, JsonObject q, Driver me, String base) {
		switch (method) {
		case "Regesit": {
			String tel = str(q, "Tel");
			if (tel == null || tel.isEmpty() || str(q, "Pwd") == null) {
				return result(-1, "手机号和密码不能为空");
			}
			if (driver(tel) != null) {
				return result(-1, "该手机号已注册");
			}
			Driver d = new Driver();
			d.Id = data.Drivers.size() + 1;
			d.Tel = tel;
			d.Name = str(q, "Name");
			d.Pwd = str(q, "Pwd");
			d.UniqueCode = str(q, "UniqueCode");
			d.CreateTime = new Date();
			data.Drivers.add(d);
			Map<String, Object> r = result(1, null);
			r.put("Token", token(d));
			return r;
		}
		case "Login": {
			Driver d = driver(str(q, "Tel"));
			if (d == null || !d.Pwd.equals(str(q, "Pwd"))) {
				return result(-1, "手机号或密码错误");
			}
			Map<String, Object> r = level(d, result(1, null));
			r.put("Token", token(d));
			r.put("Name", d.Name);
			r.put("Tel", d.Tel);
			r.put("pic", url(base, d.Pic));
			return r;
		}
		case "UpdatePwd_Reset": {
			Driver d = driver(str(q, "Tel"));
			if (d == null || str(q, "NewPwd") == null) {
				return result(-1, "该手机号未注册");
			}
			d.Pwd = str(q, "NewPwd");
			return result(1, null);
		}
		case "GetVersion":
			return map("Version", data.Version.Version, "DownLoadPath", base + "/download/" + data.Version.Name);
		case "Goodslist": {
			List<Object> list = new ArrayList<Object>();
			for (Source s : data.Sources) {
				if (open(s) && match(str(q, "StartProvice"), s.StartProvince) && match(str(q, "StartCity"), s.StartCity)
						&& match(str(q, "EndProvice"), s.EndProvince) && match(str(q, "EndCity"), s.EndCity)) {
					list.add(map("Id", s.Id, "From", place(s.StartProvince, s.StartCity), "To", place(s.EndProvince, s.EndCity),
							"StartDate", s.StartDate, "DeviceType", s.DeviceType, "Weight", String.valueOf(s.Weight),
							"GoodsUnit", s.GoodsUnit, "Remark", s.Comments, "Grabed", grabbed(me, s) != null));
				}
			}
			return list;
		}
		case "GoodslistMap": {
			final double lat = num(q, "Lat"), lng = num(q, "Lng");
			List<Source> near = new ArrayList<Source>();
			for (Source s : data.Sources) {
				if (open(s) && km(lat, lng, s.Lat, s.Lng) <= NEAR_KM) {
					near.add(s);
				}
			}
			near.sort(Comparator.comparingDouble(s -> km(lat, lng, s.Lat, s.Lng)));
			List<Object> list = new ArrayList<Object>();
			for (Source s : near) {
				list.add(map("Id", s.Id, "From", place(s.StartProvince, s.StartCity), "To", place(s.EndProvince, s.EndCity),
						"DeviceType", s.DeviceType, "Weight", s.Weight, "GoodsUnit", s.GoodsUnit, "Lat", s.Lat, "Lng", s.Lng,
						"Grabed", grabbed(me, s) != null));
			}
			return list;
		}
		case "SourceDetail": {
			Source s = source((int) num(q, "Id"));
			Order o = grabbed(me, s);
			return map("From", place(s.StartProvince, s.StartCity), "To", place(s.EndProvince, s.EndCity), "StartDate", s.StartDate,
					"DeviceType", s.DeviceType, "Weight", s.Weight, "GoodsUnit", s.GoodsUnit, "Comments", s.Comments,
					"TruckType", s.TruckType, "TruckLength", s.TruckLength, "Price", s.Price, "Owner", s.Owner,
					"GoodsImg", s.GoodsImg, "Status", o == null ? 0 : o.State, "Grabed", o != null);
		}
		case "AddOrderSource": {
			Source s = source((int) num(q, "SourceId"));
			if (grabbed(me, s) != null) {
				return result(-1, "您已经抢过这单货了");
			}
			if (!open(s)) {
				return result(-1, "这单货已被别的司机承运");
			}
			Order o = new Order();
			for (Order other : data.Orders) {
				o.Id = Math.max(o.Id, other.Id);
			}
			o.Id++;
			o.SourceId = s.Id;
			o.DriverTel = me.Tel;
			o.State = 1;
			o.CreateTime = new Date();
			data.Orders.add(o);
			return result(1, null);
		}
		case "Orderlist": {
			boolean current = num(q, "T") == 1;
			List<Object> list = new ArrayList<Object>();
			for (Order o : data.Orders) {
				if (o.DriverTel.equals(me.Tel) && (o.State >= 1 && o.State <= 4) == current) {
					Source s = source(o.SourceId);
					list.add(map("Id", o.Id, "From", place(s.StartProvince, s.StartCity), "To", place(s.EndProvince, s.EndCity),
							"DeviceType", s.DeviceType, "TrunkType", s.TruckType, "Comments", s.Comments, "Weight", s.Weight,
							"GoodsUnit", s.GoodsUnit, "DriverTel", me.Tel, "GoodsImg", s.GoodsImg, "OrderState", o.State,
							"DriverName", me.Name, "CarLicense", me.TruckNo, "CustomerTel", s.OwnerTel));
				}
			}
			Collections.reverse(list);
			return list;
		}
		case "OrderDetail": {
			Order o = order(me, q);
			Source s = source(o.SourceId);
			return map("OrderID", o.Id, "RunningNum", String.format("%tY%<tm%<td%05d", o.CreateTime, o.Id), "OrderState", o.State,
					"From", place(s.StartProvince, s.StartCity), "To", place(s.EndProvince, s.EndCity), "StartDate", s.StartDate,
					"DeviceType", s.DeviceType, "Weight", s.Weight, "GoodsUnit", s.GoodsUnit, "Owner", s.Owner,
					"Comments", s.Comments, "GoodsImg", s.GoodsImg, "Price", s.Price == null ? null : s.Price.toPlainString(),
					"Tel", s.OwnerTel, "TruckType", s.TruckType, "TruckLength", s.TruckLength, "CreateTime", o.CreateTime,
					"GetGoodsTime", o.GetGoodsTime, "TransportTime", o.TransportTime, "ArrivedTime", o.ArrivedTime,
					"CompleteTime", o.CompleteTime);
		}
		case "UpdateOrderToGetGoods":
		case "UpdateOrderToArrived": {
			Order o = order(me, q);
			boolean getGoods = method.equals("UpdateOrderToGetGoods");
			if (o.State != (getGoods ? 2 : 4)) {
				return result(-1, getGoods ? "订单不在待取货状态" : "订单不在送货中状态");
			}
			o.State = getGoods ? 3 : 5;
			if (getGoods) {
				o.GetGoodsTime = new Date();
			} else {
				o.ArrivedTime = new Date();
			}
			return result(1, null);
		}
		case "GetPersonalInfo": {
			JsonObject r = gson.toJsonTree(me).getAsJsonObject();
			r.remove("Pwd");
			for (String k : new String[] { "Pic", "TruckPic", "DrivingLicenseAPic", "DrivingLicenseBPic" }) {
				if (r.has(k)) {
					r.addProperty(k, url(base, r.get(k).getAsString()));
				}
			}
			for (Map.Entry<String, Object> e : level(me, result(1, null)).entrySet()) {
				r.add(e.getKey(), gson.toJsonTree(e.getValue()));
			}
			return r;
		}
		case "UpdatePersonalInfo":
			copy(q, me, "Name", "SecTel", "TruckNo");
			me.Pic = pic(q, "PersonalPic", me.Pic);
			me.TruckPic = pic(q, "TruckPic", me.TruckPic);
			me.DrivingLicenseAPic = pic(q, "DriverAPic", me.DrivingLicenseAPic);
			me.DrivingLicenseBPic = pic(q, "DriverBPic", me.DrivingLicenseBPic);
			return result(1, null);
		case "UpdateTruckInfo":
			copy(q, me, "TruckType", "TruckLength", "TruckWeight", "TruckTel", "TruckNo", "TruckStatus", "TruckComments",
					"TruckEndPro", "TruckEndCity");
			me.TruckPic = pic(q, "TruckPic", me.TruckPic);
			return result(1, null);
		case "SignIn": {
			String today = LocalDate.now().toString();
			if (today.equals(me.LastSignIn)) {
				return level(me, result(-1, "今天已经签到过了"));
			}
			me.LastSignIn = today;
			me.Points += SIGN_IN_POINTS;
			return level(me, result(1, null));
		}
		case "GetMsg": {
			List<Msg> list = new ArrayList<Msg>(data.Messages);
			Collections.reverse(list);
			return list;
		}
		case "GetMyFootprint": {
			Set<String> provinces = new LinkedHashSet<String>();
			for (Order o : data.Orders) {
				if (o.DriverTel.equals(me.Tel) && (o.State == 5 || o.State == 6)) {
					Source s = source(o.SourceId);
					provinces.add(s.StartProvince);
					provinces.add(s.EndProvince);
				}
			}
			return map("Province", provinces);
		}
		case "UpdateGpsInfo":
			me.Lat = num(q, "Lat");
			me.Lng = num(q, "Lng");
			me.Address = str(q, "Address");
			return result(1, null);
		case "UpdatePushId":
			me.PushId = str(q, "Id");
			return 1;
		case "AddSuggestion":
			data.Suggestions.add(map("Tel", me == null ? null : me.Tel, "SuggestType", str(q, "SuggestType"),
					"SuggestContent", str(q, "SuggestContent"), "CreateTime", new Date()));
			return result(1, null);
		default:
			throw new Fail(404, "没有这个接口: " + method);
		}
	}

	private String token(Driver d) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, d);
		return token;
	}

	private Driver driver(String tel) {
		for (Driver d : data.Drivers) {
			if (d.Tel.equals(tel)) {
				return d;
			}
		}
		return null;
	}

	private Source source(int id) {
		for (Source s : data.Sources) {
			if (s.Id == id) {
				return s;
			}
		}
		throw new Fail(404, "货源不存在");
	}

	private Order order(Driver me, JsonObject q) {
		int id = (int) num(q, "Id");
		for (Order o : data.Orders) {
			if (o.Id == id && o.DriverTel.equals(me.Tel)) {
				return o;
			}
		}
		throw new Fail(404, "订单不存在");
	}

	/** This driver's order on the source, or null. */
	private Order grabbed(Driver me, Source s) {
		for (Order o : data.Orders) {
			if (me != null && o.SourceId == s.Id && o.DriverTel.equals(me.Tel)) {
				return o;
			}
		}
		return null;
	}

	/** A source is open while its orders are all still grabbing (state 1): given to a driver or cancelled, it is gone. */
	private boolean open(Source s) {
		for (Order o : data.Orders) {
			if (o.SourceId == s.Id && o.State != 1) {
				return false;
			}
		}
		return true;
	}

	private Map<String, Object> level(Driver d, Map<String, Object> r) {
		int level = 1 + d.Points / LEVEL_POINTS;
		r.put("VipLevel", level);
		r.put("CurrentPoint", d.Points);
		r.put("CurrentLevelPoint", level * LEVEL_POINTS);
		return r;
	}

	/** Stores a Base64 picture sent under key (its type under key + "Type") and gives its path. */
	private String pic(JsonObject q, String key, String old) {
		String b64 = str(q, key);
		if (b64 == null || b64.isEmpty()) {
			return old;
		}
		String type = str(q, key + "Type");
		String path = "/pic/" + (pics.size() + 1) + "." + (type == null ? "jpg" : type.replaceAll("\\W", ""));
		pics.put(path, Base64.getMimeDecoder().decode(b64));
		return path;
	}

	/** Copies the named fields that the request sets; a 0 counts as unset, as the app's primitive floats can't say. */
	private void copy(JsonObject q, Driver d, String... keys) {
		try {
			for (String k : keys) {
				JsonElement v = q.get(k);
				if (v != null && !v.isJsonNull() && !(v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == 0)) {
					Field f = Driver.class.getDeclaredField(k);
					f.set(d, gson.fromJson(v, f.getType()));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- push ----

	private Object push(JsonObject q) {
		Msg m = new Msg();
		m.MsgContent = str(q, "Msg");
		m.CreateTime = new Date();
		data.Messages.add(m);
		byte[] frame = frame(2, q.has("Command") ? q.get("Command").getAsInt() : 1540, 0, gson.toJson(map("Msg", m.MsgContent)));
		int sent = 0;
		for (Socket c : clients) {
			if (send(c, frame)) {
				sent++;
			}
		}
		return map("Clients", sent);
	}

	private void accept() {
		while (!push.isClosed()) {
			try {
				final Socket c = push.accept();
				clients.add(c);
				System.out.println("push: " + c.getRemoteSocketAddress() + " connected");
				Thread t = new Thread(() -> read(c), "push-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Reads the client's request frames (12-byte little-endian header) and answers each with seq + 1. */
	private void read(Socket c) {
		try {
			DataInputStream in = new DataInputStream(c.getInputStream());
			byte[] header = new byte[12];
			while (true) {
				in.readFully(header);
				ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
				b.getShort();
				short seq = b.getShort();
				int command = b.getInt();
				in.readFully(new byte[b.getInt()]);
				System.out.println("push: " + c.getRemoteSocketAddress() + " request 0x" + Integer.toHexString(command) + " seq " + seq);
				send(c, frame(1, command, seq + 1, ""));
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("push: " + c.getRemoteSocketAddress() + " gone");
		} finally {
			clients.remove(c);
			close(c);
		}
	}

	private boolean send(Socket c, byte[] frame) {
		try {
			synchronized (c) {
				OutputStream out = c.getOutputStream();
				out.write(frame);
				out.flush();
			}
			return true;
		} catch (IOException e) {
			clients.remove(c);
			close(c);
			return false;
		}
	}

	/** A MessageOut frame: msgType, command, seq (2 bytes each), body length (4), all little-endian, then the UTF-8 body. */
	private static byte[] frame(int type, int command, int seq, String body) {
		byte[] bs = body.getBytes(StandardCharsets.UTF_8);
		return ByteBuffer.allocate(10 + bs.length).order(ByteOrder.LITTLE_ENDIAN).putShort((short) type)
				.putShort((short) command).putShort((short) seq).putInt(bs.length).put(bs).array();
	}

	// ---- helpers ----

	private static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Map<String, Object> result(int code, String msg) {
		return map("ErrCode", code, "ErrMsg", msg);
	}

	private static String str(JsonObject q, String key) {
		JsonElement v = q.get(key);
		return v == null || v.isJsonNull() ? null : v.getAsString();
	}

	private static double num(JsonObject q, String key) {
		JsonElement v = q.get(key);
		return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
	}

	/** An empty filter matches anything. */
	private static boolean match(String filter, String value) {
		return filter == null || filter.isEmpty() || filter.equals(value);
	}

	/** "广东" + "广州" gives "广东广州"; a city named as its province ("上海") is written once. */
	private static String place(String province, String city) {
		return city == null || city.equals(province) ? province : province + city;
	}

	private static String url(String base, String path) {
		return path == null ? null : base + path;
	}

	private static String cut(String s) {
		s = s.replaceAll("\\s+", " ");
		return s.length() > 120 ? s.substring(0, 120) + "…" : s;
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 12742 * Math.asin(Math.sqrt(a));
	}

	private static class Fail extends RuntimeException {
		final int status;

		Fail(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	// ---- data, as in data.json ----

	private static class Data {
		List<Source> Sources = new ArrayList<Source>();
		List<Order> Orders = new ArrayList<Order>();
		List<Driver> Drivers = new ArrayList<Driver>();
		List<Msg> Messages = new ArrayList<Msg>();
		List<Object> Suggestions = new ArrayList<Object>();
		Release Version;
	}

	private static class Source {
		int Id;
		String StartProvince, StartCity, EndProvince, EndCity, DeviceType, GoodsUnit, Comments, TruckType, Owner, OwnerTel, GoodsImg;
		double Lat, Lng;
		float Weight;
		Float TruckLength;
		BigDecimal Price;
		Date StartDate;
	}

	/** State as in com.calrara.define.OrderState: 1 grabbing, 2 given to the driver, 3, 4, 5 arrived, 6 complete, -1 cancelled. */
	private static class Order {
		int Id, SourceId, State;
		String DriverTel;
		Date CreateTime, GetGoodsTime, TransportTime, ArrivedTime, CompleteTime;
	}

	private static class Driver {
		int Id, Points;
		String Name, Tel, Pwd, UniqueCode, SecTel, Pic, TruckType, TruckTel, TruckNo, TruckStatus, TruckComments, TruckEndPro,
				TruckEndCity, TruckPic, DrivingLicenseAPic, DrivingLicenseBPic, LastSignIn, Address, PushId;
		Float TruckLength;
		float TruckWeight;
		double Lat, Lng;
		Date CreateTime;
	}

	private static class Msg {
		String MsgContent;
		Date CreateTime;
	}

	private static class Release {
		int Version;
		String Name, Package;
	}
}
