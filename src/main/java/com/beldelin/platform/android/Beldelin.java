/*
 * Sends login checks and order requests as JSON to the server named in the meta-data, and keeps
 * the state those requests share. thirdPartyLogin stores the user id the server returns.
 * prepareSingleChannelPurchase and setPayOrderExt store developer info and ext fragments, which
 * getOrder sends once and then clears. Both requests go through post, which does the HTTP exchange
 * on a new thread and answers on the main looper. All state is static, so every adapter shares one
 * user and one pending order.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Talks to the Beldelin server at meta-data "Beldelin.serverUrl": login check and order ids. */
public class Beldelin {

	public interface initCallback {
		void onComplete(int retCode, String retMsg);
	}

	/** data is the server's user data, null on failure. */
	public interface LoginListener {
		void onComplete(int retCode, String retMsg, JSONObject data);
	}

	public interface PurchaseDialogListener {
		void onComplete(int retCode, String retMsg);
	}

	public interface ExitCallback {
		void onComplete();
	}

	public interface LogoutListener {
		void onLogout(String msg);
	}

	/** data holds "orderId", and "sign" over the ext parameters where the order had some. */
	public interface GetOrderListener {
		void onComplete(int retCode, String retMsg, JSONObject data);
	}

	private static String serverId = "";
	/**
	 * Empty until a login succeeds; getOrder sends whatever it holds.
	 */
	private static String userId = "";
	private static String developerInfo = "";
	/**
	 * Null means getOrder sends no ext object.
	 */
	private static List<?> payOrderExt;

	public static String getServerId() {
		return serverId;
	}

	/** The game says which server the player entered. */
	public static void setServerId(String id) {
		serverId = id;
	}

	public static boolean isDebug() {
		// Reads the proxy's meta-data, which stays empty until the proxy has made its first call;
		// a missing key gives false.
		return BeldelinProxy.getInstance().getMetaData().getBoolean("Beldelin.debugMode");
	}

	/** Checks a channel login with the Beldelin server and keeps the user that later orders are for. */
	public static void thirdPartyLogin(Context context, String sign, String channel, boolean debug,
			final LoginListener listener) {
		JSONObject request = new JSONObject();
		try {
			request.put("channel", channel).put("sign", sign).put("debug", debug);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		post("login", request, (retCode, retMsg, data) -> {
			if (retCode == 0) {
				// Kept for getOrder; an answer without a userId stores an empty string.
				userId = data.optString("userId");
			}
			// On any non-zero code the listener gets null data, even when the server sent some.
			listener.onComplete(retCode, retMsg, retCode == 0 ? data : null);
		});
	}

	/** Keeps the developer info that the next getOrder sends. */
	public static void prepareSingleChannelPurchase(Activity activity, String info,
			PurchaseDialogListener listener) {
		developerInfo = info;
	}

	/** Keeps the ext parameters (key":"value fragments) that the next getOrder sends. */
	public static void setPayOrderExt(List<?> ext) {
		payOrderExt = ext;
	}

	public static void getOrder(String channel, GetOrderListener listener) {
		JSONObject request = new JSONObject();
		try {
			request.put("channel", channel).put("userId", userId).put("developerInfo", developerInfo);
			if (payOrderExt != null) {
				request.put("ext", BeldelinUtil.listToJson(payOrderExt));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		// Cleared before the request is sent, so the values apply to exactly one order, whether it
		// succeeds or not.
		developerInfo = "";
		payOrderExt = null;
		post("order", request, listener);
	}

	public static String getPayInterfaceUrl(String path) {
		return "http://pay.example/proxy/" + path;
	}

	/** Posts on a worker thread and answers on the main thread; a failed call answers -1. */
	private static void post(final String path, final JSONObject request, final GetOrderListener listener) {
		// The path is appended without a separator, so the configured base must end with one.
		final String url = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.serverUrl") + path;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			// Stays -1 when connecting, writing, reading or parsing throws, including an answer
			// without retcode; retMsg then holds the exception text.
			int retCode = -1;
			String retMsg;
			JSONObject data = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(request.toString().getBytes(StandardCharsets.UTF_8));
				}
				try (InputStream in = connection.getInputStream()) {
					JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					retCode = answer.getInt("retcode");
					retMsg = answer.optString("retmsg");
					data = answer.optJSONObject("data");
				}
			} catch (IOException | JSONException e) {
				retMsg = e.toString();
			}
			final int code = retCode;
			final String msg = retMsg;
			final JSONObject result = data;
			// Listeners therefore always run on the main thread, and tests must idle the main
			// looper to hear them.
			main.post(() -> listener.onComplete(code, msg, result));
		}).start();
	}
}
