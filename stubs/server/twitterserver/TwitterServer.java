/*
 * Stand-in for Twitter's OAuth and status API (1.0), which can't be had here: a small HTTP server on
 * this machine that tests start. POST /oauth/request_token issues a request token; GET
 * /oauth/authorize?oauth_token=... stands for the user allowing the app in the browser and answers
 * the PIN (oauth_verifier) of that token as plain text; POST /oauth/access_token trades a request
 * token and its PIN for an access token; POST /1/statuses/update.json posts the status of a holder
 * of an access token and keeps its text (statuses()). Anything else is refused with 401. No
 * signature is checked. start() points twitter4j at it through its own system properties
 * (twitter4j.oauth.requestTokenURL, .authorizationURL, .accessTokenURL, twitter4j.restBaseURL);
 * twitter4j reads them once per class loader, so each later start takes the first one's port.
 */
package twitterserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwitterServer implements HttpHandler {

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private static int port;

	private final Random random = new Random();
	private final HttpServer http;
	/** Request tokens and access tokens to their secrets; authorized request tokens to their PINs. */
	private final Map<String, String> requestTokens = new ConcurrentHashMap<String, String>();
	private final Map<String, String> pins = new ConcurrentHashMap<String, String>();
	private final Map<String, String> accessTokens = new ConcurrentHashMap<String, String>();
	private final List<String> statuses = new CopyOnWriteArrayList<String>();

	private TwitterServer(HttpServer http) {
		this.http = http;
	}

	public static TwitterServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		TwitterServer server = new TwitterServer(http);
		http.createContext("/", server);
		http.start();
		port = http.getAddress().getPort();
		String base = "http://localhost:" + port;
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", base + "/1/");
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/**
	 * The texts of the statuses posted so far.
	 */
	public List<String> statuses() {
		return statuses;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header != null) {
			Matcher matcher = OAUTH_PARAM.matcher(header);
			while (matcher.find()) {
				params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), "UTF-8"));
			}
		}
		String token = params.get("oauth_token");
		if (path.equals("/oauth/request_token") && params.containsKey("oauth_consumer_key")) {
			String requestToken = UUID.randomUUID().toString();
			requestTokens.put(requestToken, UUID.randomUUID().toString());
			answer(exchange, 200, "oauth_token=" + requestToken + "&oauth_token_secret="
					+ requestTokens.get(requestToken) + "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authorize") && token != null && requestTokens.containsKey(token)) {
			String pin = Integer.toString(1000000 + random.nextInt(9000000));
			pins.put(token, pin);
			answer(exchange, 200, pin);
		} else if (path.equals("/oauth/access_token") && token != null && params.get("oauth_verifier") != null
				&& params.get("oauth_verifier").equals(pins.get(token))) {
			requestTokens.remove(token);
			pins.remove(token);
			String accessToken = "1-" + UUID.randomUUID().toString().replace("-", "");
			accessTokens.put(accessToken, UUID.randomUUID().toString());
			answer(exchange, 200, "oauth_token=" + accessToken + "&oauth_token_secret="
					+ accessTokens.get(accessToken) + "&user_id=1&screen_name=locker_user");
		} else if (path.equals("/1/statuses/update.json") && token != null && accessTokens.containsKey(token)
				&& params.get("status") != null) {
			statuses.add(params.get("status"));
			answer(exchange, 200, "{\"id\":" + statuses.size() + ",\"text\":\"" + json(params.get("status"))
					+ "\",\"source\":\"web\",\"created_at\":\""
					+ new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date()) + "\"}");
		} else {
			answer(exchange, 401, "{\"error\":\"Could not authenticate you.\"}");
		}
	}

	private static Map<String, String> form(String encoded) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (encoded != null && encoded.length() > 0) {
			for (String pair : encoded.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
							URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			}
		}
		return values;
	}

	private static String json(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return out.toString();
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
