/*
 * Stand-in web service (stubs/): not part of the app. The app's web service can't be had here, so
 * this small replacement serves its nine form-POST calls under /WebServiceHD/ and any /images/ path,
 * over http on 127.0.0.1:80 and https on 127.0.0.1:443 (key from the keystore named by the system
 * property fake.server.keystore). The build's hosts file and trust store point every host the app
 * calls at it. Tests and the start run it in-process:
 *
 *     try (WebServiceStandIn service = WebServiceStandIn.start()) { ... }
 *
 * Its catalogue comes from web-service-data.json; users, reviews and time lines that clients send
 * are kept in memory, per instance.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebServiceStandIn implements AutoCloseable {
	/** The id the app reads as "error" or "none". */
	static final String NO_ID = "00000000-0000-0000-0000-000000000000";
	private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

	private final Catalog catalog;
	private final Members members;
	private final List<HttpServer> servers = new ArrayList<HttpServer>();

	private WebServiceStandIn() throws IOException {
		// Times are cut to whole seconds, as the app's date pattern keeps them.
		Date now = new Date(new Date().getTime() / 1000 * 1000);
		JsonObject data;
		try (InputStream in = WebServiceStandIn.class.getResourceAsStream("web-service-data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		catalog = new Catalog(data, now);
		members = new Members(data, catalog, now);
	}

	/**
	 * Starts the service on 127.0.0.1 port 80 (http) and 443 (https); close() stops it. Binding
	 * those ports needs root, and only one instance can run at a time.
	 */
	public static WebServiceStandIn start() throws IOException, GeneralSecurityException {
		WebServiceStandIn service = new WebServiceStandIn();
		try {
			InetAddress loopback = InetAddress.getLoopbackAddress();
			service.serve(HttpServer.create(new InetSocketAddress(loopback, 80), 0));
			HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
			service.serve(https);
		} catch (IOException | GeneralSecurityException | RuntimeException e) {
			service.close();
			throw e;
		}
		return service;
	}

	/** Stops both servers at once. */
	@Override
	public void close() {
		for (HttpServer server : servers)
			server.stop(0);
		servers.clear();
	}

	private void serve(HttpServer server) {
		server.createContext("/", this::handle);
		server.start();
		servers.add(server);
	}

	private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
		String keystore = System.getProperty("fake.server.keystore");
		if (keystore == null)
			throw new IllegalStateException("system property fake.server.keystore is not set");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			keys.load(in, KEYSTORE_PASSWORD);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, KEYSTORE_PASSWORD);
		// The default provider: under Robolectric that is Conscrypt, and a SunJSSE server in the
		// same JVM resets every handshake.
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			if (path.startsWith("/images/")) {
				byte[] avatar = null;
				synchronized (this) {
					if (path.startsWith(Members.AVATARS))
						avatar = members.avatar(path);
				}
				if (avatar != null)
					send(exchange, 200, "image/jpeg", avatar);
				else
					send(exchange, 200, "image/png", placeholder(path));
				return;
			}
			String reply = null;
			if (path.startsWith("/WebServiceHD/") && path.endsWith(".php")) {
				synchronized (this) {
					reply = call(path.substring(14, path.length() - 4), form);
				}
			}
			if (reply == null)
				send(exchange, 404, "text/plain; charset=utf-8", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
			else
				send(exchange, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** The reply to one web-service call, or null for a name the service doesn't have. */
	private String call(String name, Map<String, String> form) throws IOException {
		switch (name) {
		case "GetSyncModAllCompressed":
			return catalog.sync(form.get("CityID"), form.get("JsonString"));
		case "LoginUser":
			return members.login(form);
		case "RegisterMovPlex3":
		case "RegisterUser3":
			return members.register(form);
		case "AccountRecovery":
			return members.recover(form.get("to"));
		case "GetCommentMovie":
			return members.reviews(form.get("MovieId"));
		case "NewInsertCommentMovie":
			return members.saveReview(form);
		case "GetTimeLines":
			return members.timeLines(form);
		case "InsertTimeLines":
			return members.addTimeLine(form);
		default:
			return null;
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Decodes an application/x-www-form-urlencoded body (UTF-8). */
	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	/** A solid 96x144 PNG whose colour follows the path, so different images tell apart. */
	static byte[] placeholder(String path) throws IOException {
		int hash = path.hashCode();
		BufferedImage image = new BufferedImage(96, 144, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(64 + (hash & 127), 64 + ((hash >> 8) & 127), 64 + ((hash >> 16) & 127)));
		g.fillRect(0, 0, 96, 144);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/** The app's date pattern, in the device's (here the JVM's) time zone. */
	static String dateText(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/** The date pattern read back; null when the text doesn't follow it. */
	static Date parseDate(String text) {
		try {
			return text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (java.text.ParseException e) {
			return null;
		}
	}
}
