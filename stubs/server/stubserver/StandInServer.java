/*
 * Stand-in server (not part of the app): plays the Sylator platform, the ixnevio portal and the
 * game server on this machine. The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort,
 * and https.proxyHost/https.proxyPort for the HTTPS hosts, whose tunnels it ends itself with a
 * certificate made at start and trusted by this JVM only), so every host the app names is answered
 * here; state lives in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {

	/** One host family answered by the server. */
	public interface Site {
		boolean serves(String host);

		/** @return false when the path is unknown (the server then answers 404) */
		boolean handle(Request request) throws IOException;
	}

	/** A received request: host, path, query and form parameters merged. */
	public static final class Request {
		public final HttpExchange exchange;
		public final String host;
		public final String path;
		public final Map<String, String> params;

		Request(HttpExchange exchange, String host, String path, Map<String, String> params) {
			this.exchange = exchange;
			this.host = host;
			this.path = path;
			this.params = params;
		}

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public void reply(int status, String contentType, byte[] body) throws IOException {
			exchange.getResponseHeaders().set("Content-Type", contentType);
			exchange.getResponseHeaders().set("Connection", "close");
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			if (body.length > 0) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		}

		public void json(String body) throws IOException {
			reply(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The HTTPS hosts: their tunnels end here, with a certificate for these names. */
	private static final String[] TLS_HOSTS = { "www.sdk-portal.example", SylatorPlatform.RELEASE_HOST,
			SylatorPlatform.SANDBOX_HOST };

	private final HttpServer server;
	private final ServerSocket front;
	private final SSLContext tls;
	private final List<Site> sites = new ArrayList<>();
	private final List<String> log = new ArrayList<>();

	public final SylatorPlatform sylator = new SylatorPlatform();
	public final IxnevioPortal portal = new IxnevioPortal();
	public final GameServer game = new GameServer();

	private StandInServer(int port) throws IOException {
		sites.add(sylator);
		sites.add(portal);
		sites.add(game);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::dispatch);
		server.start();
		tls = tlsContext();
		front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::acceptFront, "stand-in front");
		accept.setDaemon(true);
		accept.start();
	}

	/** A key pair and a self-signed certificate for TLS_HOSTS (made by the JDK's keytool), as server key and sole trust. */
	private static SSLContext tlsContext() throws IOException {
		Path store = Files.createTempFile("stand-in", ".p12");
		Files.delete(store);
		try {
			Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "stand-in",
					"-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=stand-in",
					"-ext", "SAN=dns:" + String.join(",dns:", TLS_HOSTS)).redirectErrorStream(true).start();
			String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool: " + output);
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(store)) {
				keys.load(in, "stand-in".toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, "stand-in".toCharArray());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keys);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			return context;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			Files.deleteIfExists(store);
		}
	}

	/**
	 * A client speaking to a proxy sends "POST http://host?query HTTP/1.1" when the URL has no path,
	 * which HttpServer cannot route: the front inserts the "/" and hands the connection on.
	 * Replies close the connection, so each connection carries one request line. A CONNECT to an
	 * HTTPS host is answered here: the tunnel's TLS ends in this server and its request goes on as above.
	 */
	private void acceptFront() {
		while (!front.isClosed()) {
			try {
				Socket client = front.accept();
				new Thread(() -> relay(client), "stand-in relay").start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void relay(Socket client) {
		try (client) {
			InputStream in = client.getInputStream();
			String requestLine = readLine(in);
			if (requestLine.startsWith("CONNECT ")) {
				while (!readLine(in).isEmpty()) {
					// the proxy request's headers
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				SSLSocket tunnel = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
				tunnel.setUseClientMode(false);
				relay(tunnel);
				return;
			}
			try (Socket inner = new Socket("127.0.0.1", server.getAddress().getPort())) {
				requestLine = requestLine.replaceFirst("^(\\S+ \\w+://[^/?\\s]+)([?\\s])", "$1/$2");
				inner.getOutputStream().write((requestLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
				Thread up = new Thread(() -> copy(in, inner), "stand-in upload");
				up.setDaemon(true);
				up.start();
				copy(inner.getInputStream(), client);
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
			line.write(b);
		}
		return line.toString(StandardCharsets.ISO_8859_1).trim();
	}

	private static void copy(InputStream in, Socket to) {
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				to.getOutputStream().write(buffer, 0, n);
			}
			if (!(to instanceof SSLSocket)) {
				to.shutdownOutput();
			}
		} catch (IOException e) {
			// either side closed
		}
	}

	/** Starts the server on the port (0: any free port). */
	public static StandInServer start(int port) throws IOException {
		return new StandInServer(port);
	}

	public int port() {
		return front.getLocalPort();
	}

	/** Points this JVM's HTTP and HTTPS connections at the server, and has HTTPS trust its certificate. */
	public StandInServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return this;
	}

	public void stop() throws IOException {
		front.close();
		server.stop(0);
	}

	/** The requests received so far, as "scheme://host/path?params" (https: came through a TLS tunnel). */
	public synchronized List<String> log() {
		return new ArrayList<>(log);
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = exchange.getRequestHeaders().getFirst("Host");
				host = host == null ? "" : host.replaceAll(":\\d+$", "");
			}
			Map<String, String> params = new LinkedHashMap<>();
			parseForm(uri.getRawQuery(), params);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(exchange.getRequestBody());
			if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			synchronized (this) {
				log.add((uri.getHost() == null ? "https://" : "http://") + host + uri.getPath() + "?" + params);
			}
			Request request = new Request(exchange, host, uri.getPath(), params);
			for (Site site : sites) {
				if (site.serves(host) && site.handle(request)) {
					return;
				}
			}
			request.reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			exchange.getResponseHeaders().set("Connection", "close");
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		}
	}

	private static void parseForm(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stand-in server on 127.0.0.1:" + server.port());
	}
}
