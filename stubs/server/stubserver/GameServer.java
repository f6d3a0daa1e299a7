/*
 * Stand-in for the game server (the SERVER_LIST host) and stats.gamecenter.example, part of the stand-in server.
 * Serves the server list, the resource lists and files under android_res_url, the game login, the apk at
 * app_url, and takes any stats call.
 */
package stubserver;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class GameServer implements StandInServer.Site {

	public static final String HOST = "game.gamecenter.example";
	public static final String STATS_HOST = "stats.gamecenter.example";
	public static final String RES_URL = "http://" + HOST + "/res/";
	public static final String APP_URL = "http://" + HOST + "/app/game.apk";
	public static final String LOGIN_URL = "http://" + HOST + "/login.php";
	/** The apk at app_url: 20000 bytes. */
	public static final byte[] APK = new byte[20000];

	/** Resource files under android_res_url: "dir/file" -> content. */
	private final Map<String, String> files = new TreeMap<>();
	private volatile String version = "1.0";
	private volatile boolean failing;

	public GameServer() {
		// app 1.0 takes base/r1 (its data.txt as built in, ui.txt new), then the patch v1 (lang.txt new)
		files.put("base/r1/data.txt", "built-in resource\n");
		files.put("base/r1/ui.txt", "ui v1\n");
		files.put("v1/ui.txt", "ui v1\n");
		files.put("v1/lang.txt", "lang v1\n");
	}

	/** Announces this app version in the server list (default "1.0", the manifest's). */
	public void announceVersion(String version) {
		this.version = version;
	}

	/** While true, every request to the game and stats hosts fails with 503. */
	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	/** Puts (or changes) a resource file, e.g. "v1/lang.txt"; the lists follow. */
	public synchronized void putFile(String path, String content) {
		files.put(path, content);
	}

	@Override
	public boolean serves(String host) {
		return HOST.equals(host) || STATS_HOST.equals(host);
	}

	@Override
	public boolean handle(StandInServer.Request request) throws IOException {
		String path = request.path;
		if (failing) {
			request.reply(503, "text/plain", new byte[0]);
		} else if (STATS_HOST.equals(request.host)) {
			request.json("{\"status\":1}");
		} else if (path.equals("/serverlist.php")) {
			request.json("{\"data\":[{\"id\":\"1\",\"name\":\"S1\",\"url\":\"" + LOGIN_URL + "?sid=1\"}],"
					+ "\"domain_url\":\"http://" + HOST + "/\",\"version\":\"" + version + "\","
					+ "\"android_res_url\":\"" + RES_URL + "\",\"app_url\":\"" + APP_URL + "\","
					+ "\"update_notice\":\"Có phiên bản mới\",\"res_version\":\"1.0|r1|v1\"}");
		} else if (path.equals("/login.php")) {
			String uid = request.params.getOrDefault("uid", "1001");
			request.json("{\"status\":1,\"data\":{\"gamename\":\"Game\",\"userid\":\"g" + uid + "\","
					+ "\"nickname\":\"player" + uid + "\",\"plateform_userid\":\"" + uid + "\","
					+ "\"paycallback\":\"http://" + HOST + "/paycallback.php\",\"paycallback_key\":\"pk\","
					+ "\"goods_list\":[{\"id\":\"101\",\"name\":\"60 Gems\",\"desc\":\"60 gems\",\"price\":\"20000\",\"rate\":\"60\"},"
					+ "{\"id\":\"102\",\"name\":\"300 Gems\",\"desc\":\"300 gems\",\"price\":\"100000\",\"rate\":\"300\"}],"
					+ "\"game_tongji_id\":\"t-1\",\"loginurl\":\"http://" + HOST + "/game/index.php?uid=" + uid
					+ "&sid=" + request.param("sid") + "\",\"game_base_url\":\"http://" + HOST + "/game/\"}}");
		} else if (path.equals("/app/game.apk")) {
			request.reply(200, "application/vnd.android.package-archive", APK);
		} else if (path.startsWith("/res/") && path.endsWith("/list.settings")) {
			request.reply(200, "text/plain", list(path.substring(5, path.length() - 13)).getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/res/") && file(path.substring(5)) != null) {
			request.reply(200, "text/plain", file(path.substring(5)).getBytes(StandardCharsets.UTF_8));
		} else {
			return false;
		}
		return true;
	}

	private synchronized String file(String path) {
		return files.get(path);
	}

	/** The list.settings of a resource dir: version|md5|file|size per line. */
	private synchronized String list(String dir) {
		StringBuilder list = new StringBuilder();
		for (Map.Entry<String, String> file : files.entrySet()) {
			if (file.getKey().startsWith(dir) && file.getKey().indexOf('/', dir.length()) < 0) {
				byte[] content = file.getValue().getBytes(StandardCharsets.UTF_8);
				list.append("1|").append(md5(content)).append('|').append(file.getKey().substring(dir.length()))
						.append('|').append(content.length).append('\n');
			}
		}
		return list.toString();
	}

	private static String md5(byte[] content) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
