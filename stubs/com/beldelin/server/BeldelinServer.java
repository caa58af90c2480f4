/*
 * Stand-in for the Beldelin server, which is a game's server and is not rebuilt here: a plain HTTP
 * server on 127.0.0.1 that tests and the example start in-process. POST /login and POST /order take
 * and answer JSON: {"retcode": 0, "retmsg": "...", "data": {...}}.
 */
package com.beldelin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BeldelinServer {
	private final HttpServer server;
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private final AtomicInteger orders = new AtomicInteger();

	public BeldelinServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/login", exchange -> answer(exchange, true));
		server.createContext("/order", exchange -> answer(exchange, false));
		server.start();
	}

	/** The base address for the meta-data "Beldelin.serverUrl". */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean login) throws IOException {
		String answer;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject data = login ? login(request) : order(request);
			answer = new JSONObject().put("retcode", data == null ? 1 : 0).put("retmsg", data == null ? "refused" : "ok")
					.put("data", data).toString();
		} catch (JSONException e) {
			answer = "{\"retcode\":2,\"retmsg\":\"bad request\"}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A channel user gets a user id of this server's and a new token; a sign with no userId is refused. */
	private JSONObject login(JSONObject request) throws JSONException {
		String channelUser = new JSONObject(request.getString("sign")).optString("userId");
		if (channelUser.isEmpty()) {
			return null;
		}
		String userId = users.computeIfAbsent(request.getString("channel") + ":" + channelUser,
				key -> String.valueOf(100000 + users.size()));
		return new JSONObject().put("userId", userId).put("token", UUID.randomUUID().toString());
	}

	/** A new order id each time, for a user that logged in; with ext parameters, a sign over them. */
	private JSONObject order(JSONObject request) throws JSONException {
		if (!users.containsValue(request.optString("userId"))) {
			return null;
		}
		JSONObject data = new JSONObject().put("orderId", request.getString("channel") + orders.incrementAndGet());
		if (request.has("ext")) {
			data.put("sign", md5(request.getString("ext")));
		}
		return data;
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
