/*
 * Stand-in for the Sylator platform (sdk.sylator.example and its sandbox host), part of the stand-in server.
 * Every reply is {"errorCode":0,"errorMessage":"","data":...}; users, orders and reports live in memory.
 */
package stubserver;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SylatorPlatform implements StandInServer.Site {

	public static final String RELEASE_HOST = "sdk.sylator.example";
	public static final String SANDBOX_HOST = "sandbox.sylator.example";

	/** Unknown user (TryGameLoginCommand registers the device account on it). */
	public static final int USER_NOT_FOUND = 40009;
	public static final int WRONG_PASSWORD = 40010;
	public static final int NAME_TAKEN = 40011;
	public static final int TOKEN_INVALID = 40012;
	public static final int PAYMENT_REPORT_FAILED = 50001;
	/** Card charges answer unpaid with this code unless a test accepts them. */
	public static final int CARD_UNPAID = 90001;

	/** A platform account. */
	private static final class User {
		final String uid;
		String name;
		String md5Password;
		String token;

		User(String uid, String name, String md5Password) {
			this.uid = uid;
			this.name = name;
			this.md5Password = md5Password;
		}
	}

	private final Map<String, User> users = new HashMap<>();
	private final List<Map<String, String>> orders = new ArrayList<>();
	private final List<Map<String, String>> paymentReports = new ArrayList<>();
	private final List<Map<String, String>> cardCharges = new ArrayList<>();
	private final List<String> roleLevels = new ArrayList<>();
	private int nextId = 1;
	private boolean acceptCardCharge;
	private boolean failPaymentReport;

	// ---- test-facing ----

	/** Forgets every account, order and report, and restores the default answers. */
	public synchronized void reset() {
		users.clear();
		orders.clear();
		paymentReports.clear();
		cardCharges.clear();
		roleLevels.clear();
		acceptCardCharge = false;
		failPaymentReport = false;
	}

	/** Creates an account (plain password); returns its uid. */
	public synchronized String addUser(String username, String password) {
		User user = new User(String.valueOf(nextId++), username, md5(password));
		users.put(username, user);
		return user.uid;
	}

	public synchronized boolean hasUser(String username) {
		return users.containsKey(username);
	}

	/** True when the account exists and the plain password is its password. */
	public synchronized boolean passwordIs(String username, String password) {
		User user = users.get(username);
		return user != null && user.md5Password.equals(md5(password));
	}

	/** Makes upayCardCharge / vnptCardCharge accept (true) or answer unpaid (false, the default). */
	public synchronized void setAcceptCardCharge(boolean accept) {
		acceptCardCharge = accept;
	}

	/** Makes paymentCallBack answer an error (true) or record the report (false, the default). */
	public synchronized void setFailPaymentReport(boolean fail) {
		failPaymentReport = fail;
	}

	/** getOrderSignature requests, in order, with the sylatorOrderID given to each. */
	public synchronized List<Map<String, String>> orders() {
		return new ArrayList<>(orders);
	}

	/** Recorded paymentCallBack reports. */
	public synchronized List<Map<String, String>> paymentReports() {
		return new ArrayList<>(paymentReports);
	}

	/** upayCardCharge / vnptCardCharge requests (with "path"), paid or not. */
	public synchronized List<Map<String, String>> cardCharges() {
		return new ArrayList<>(cardCharges);
	}

	/** The userdata of each roleLevelChanged report. */
	public synchronized List<String> roleLevels() {
		return new ArrayList<>(roleLevels);
	}

	// ---- protocol ----

	@Override
	public boolean serves(String host) {
		return RELEASE_HOST.equals(host) || SANDBOX_HOST.equals(host);
	}

	@Override
	public synchronized boolean handle(StandInServer.Request request) throws IOException {
		String path = request.path;
		if (!path.startsWith("/api/")) {
			return false;
		}
		String reply;
		switch (path.substring("/api/".length())) {
			case "login":
				reply = login(request);
				break;
			case "register":
				reply = register(request);
				break;
			case "thirdPartyLogin":
				reply = thirdPartyLogin(request);
				break;
			case "tryGameUserBind":
				reply = tryGameUserBind(request);
				break;
			case "changePassword":
				reply = changePassword(request);
				break;
			case "forgotPassword":
				reply = users.containsKey(request.param("username")) ? ok("null")
						: error(USER_NOT_FOUND, "user does not exist");
				break;
			case "userVerify":
				reply = userVerify(request);
				break;
			case "getOrderSignature":
				reply = getOrderSignature(request);
				break;
			case "paymentCallBack":
				if (failPaymentReport) {
					reply = error(PAYMENT_REPORT_FAILED, "payment report not accepted");
				} else {
					paymentReports.add(new LinkedHashMap<>(request.params));
					reply = ok("null");
				}
				break;
			case "roleLevelChanged":
				roleLevels.add(request.param("userdata"));
				reply = ok("null");
				break;
			case "getShareTask":
				reply = ok(new String(Files.readAllBytes(Paths.get("stubs", "server", "share_tasks.json")),
						StandardCharsets.UTF_8));
				break;
			case "upayCardCharge":
			case "vnptCardCharge":
				reply = cardCharge(request);
				break;
			default:
				return false;
		}
		request.json(reply);
		return true;
	}

	private String login(StandInServer.Request request) {
		User user = users.get(request.param("username"));
		if (user == null) {
			return error(USER_NOT_FOUND, "user does not exist");
		}
		if (!user.md5Password.equalsIgnoreCase(request.param("password"))) {
			return error(WRONG_PASSWORD, "wrong password");
		}
		return loggedIn(user);
	}

	private String register(StandInServer.Request request) {
		String name = request.param("username");
		if (users.containsKey(name)) {
			return error(NAME_TAKEN, "username already taken");
		}
		User user = new User(String.valueOf(nextId++), name, request.param("password").toLowerCase());
		users.put(name, user);
		return loggedIn(user);
	}

	private String thirdPartyLogin(StandInServer.Request request) {
		String uid = jsonField(request.param("checkSign"), "uid");
		if (uid.isEmpty() || request.param("suffix").isEmpty()) {
			return error(TOKEN_INVALID, "invalid checkSign");
		}
		String name = uid + "@" + request.param("suffix");
		User user = users.get(name);
		if (user == null) {
			user = new User(String.valueOf(nextId++), name, "");
			users.put(name, user);
		}
		return loggedIn(user);
	}

	private String tryGameUserBind(StandInServer.Request request) {
		User user = users.get(request.param("tryGameUsername"));
		if (user == null) {
			return error(USER_NOT_FOUND, "try account does not exist");
		}
		if (!user.md5Password.equalsIgnoreCase(request.param("tryGamePassword"))) {
			return error(WRONG_PASSWORD, "wrong password");
		}
		String formal = request.param("formalUsername");
		if (users.containsKey(formal)) {
			return error(NAME_TAKEN, "username already taken");
		}
		users.remove(user.name);
		user.name = formal;
		user.md5Password = request.param("formalPassword").toLowerCase();
		users.put(formal, user);
		return loggedIn(user);
	}

	private String changePassword(StandInServer.Request request) {
		User user = users.get(request.param("username"));
		if (user == null) {
			return error(USER_NOT_FOUND, "user does not exist");
		}
		if (!user.md5Password.equalsIgnoreCase(request.param("oldpassword"))) {
			return error(WRONG_PASSWORD, "wrong password");
		}
		user.md5Password = request.param("newpassword").toLowerCase();
		return ok("null");
	}

	private String userVerify(StandInServer.Request request) {
		User user = users.get(request.param("username"));
		if (user == null || user.token == null || !user.token.equals(request.param("token"))
				|| !user.uid.equals(request.param("userid"))) {
			return error(TOKEN_INVALID, "token invalid");
		}
		return ok("null");
	}

	private String getOrderSignature(StandInServer.Request request) {
		User user = users.get(request.param("uname"));
		if (user == null || !user.uid.equals(request.param("uid"))) {
			return error(TOKEN_INVALID, "unknown user");
		}
		String orderId = "SY" + (nextId++);
		Map<String, String> order = new LinkedHashMap<>(request.params);
		order.put("sylatorOrderID", orderId);
		orders.add(order);
		return ok("{\"sylatorOrderID\":" + quote(orderId) + ",\"payParams\":" + quote("channel=" + request.param("channel")) + "}");
	}

	private String cardCharge(StandInServer.Request request) {
		Map<String, String> charge = new LinkedHashMap<>(request.params);
		charge.put("path", request.path);
		cardCharges.add(charge);
		if (!acceptCardCharge) {
			return error(CARD_UNPAID, "card not accepted");
		}
		return ok("{\"transid\":" + quote("T" + (nextId++)) + ",\"amount\":\"10000\"}");
	}

	private String loggedIn(User user) {
		user.token = "tk" + (nextId++);
		return ok("{\"uid\":" + quote(user.uid) + ",\"uname\":" + quote(user.name) + ",\"token\":" + quote(user.token) + "}");
	}

	private static String ok(String data) {
		return "{\"errorCode\":0,\"errorMessage\":\"\",\"data\":" + data + "}";
	}

	private static String error(int code, String message) {
		return "{\"errorCode\":" + code + ",\"errorMessage\":" + quote(message) + ",\"data\":null}";
	}

	private static String quote(String s) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	/** The string value of a top-level field of a flat JSON object ("" when absent). */
	private static String jsonField(String json, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}

	static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
