/*
 * Stand-in for the Snowfish SDK (yijie), a sign-in and billing service that is not rebuilt here:
 * only the members that the yijie adapter calls. onCreate answers init; login and logout answer
 * through the listener set by setLoginListener; pay answers unpaid unless a test sets paid; exit
 * answers that the game may close. What it is given is kept in public fields for tests to read.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SFOnlineHelper {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;

	public interface Callback {
		void onResult(int code, String msg);
	}

	public interface LoginListener {
		void onLoginSuccess(String userId, String token);

		void onLoginFailed(String reason);

		void onLogout(Object customParams);
	}

	public static final List<String> calls = new ArrayList<String>();
	public static String roleData;
	public static String data;
	public static String payment;
	public static boolean paid;
	public static int users;
	private static LoginListener loginListener;

	public static void onCreate(Activity activity, Callback callback) {
		callback.onResult(SUCCESS, "init");
	}

	public static void setLoginListener(Activity activity, LoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, Object customParams) {
		users++;
		loginListener.onLoginSuccess("sf" + users, "sft" + users);
	}

	public static void logout(Activity activity, Object customParams) {
		loginListener.onLogout(customParams);
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {
		roleData = roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName;
	}

	public static void setData(Activity activity, String key, String value) {
		data = key + " " + value;
	}

	public static void pay(Activity activity, int unitPrice, String itemName, int count, String callbackInfo,
			String callbackUrl, Callback callback) {
		payment = unitPrice + " " + itemName + " " + count + " " + callbackInfo + " " + callbackUrl;
		callback.onResult(paid ? SUCCESS : FAIL, paid ? "paid" : "unpaid");
	}

	public static void exit(Activity activity, Callback callback) {
		callback.onResult(SUCCESS, "exit");
	}

	public static void onStop(Activity activity) { calls.add("onStop"); }
	public static void onResume(Activity activity) { calls.add("onResume"); }
	public static void onPause(Activity activity) { calls.add("onPause"); }
	public static void onRestart(Activity activity) { calls.add("onRestart"); }
	public static void onDestroy(Activity activity) { calls.add("onDestroy"); }
}
