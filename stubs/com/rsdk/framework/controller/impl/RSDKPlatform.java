/*
 * Stand-in for the RSDK channel SDK (leishen), a sign-in and billing service that is not rebuilt
 * here: only the members that the leishen adapter calls. Init succeeds; login answers a channel user
 * and keeps its callback, which accountSwitch answers again with another user; pay answers unpaid
 * unless a test sets paid; exit answers that the game may close. What it is given is kept in public
 * fields for tests to read.
 */
package com.rsdk.framework.controller.impl;

import android.app.Activity;
import android.content.Intent;

import com.rsdk.framework.controller.info.AnalyticsInfo;
import com.rsdk.framework.controller.info.ProductInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RSDKPlatform {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;

	public interface Callback {
		void onResult(int code, String msg, JSONObject data);
	}

	private static RSDKPlatform instance;

	public final List<String> calls = new ArrayList<String>();
	public AnalyticsInfo loginAnalytics;
	public AnalyticsInfo registAnalytics;
	public ProductInfo payInfo;
	public boolean paid;
	private Callback loginCallback;
	public int users;

	public static RSDKPlatform getInstance() {
		if (instance == null) {
			instance = new RSDKPlatform();
		}
		return instance;
	}

	public void init(Activity activity, String appKey, String appSecret, String privateKey, Callback callback) {
		callback.onResult(appKey == null ? FAIL : SUCCESS, "init " + appKey, null);
	}

	public void login(String arg, Callback callback) {
		loginCallback = callback;
		accountSwitch();
	}

	public void accountSwitch() {
		users++;
		loginCallback.onResult(SUCCESS, "login", new JSONObject(Map.of("userId", "rs" + users, "token", "rt" + users)));
	}

	public void loginAnalytics(AnalyticsInfo info) {
		calls.add("loginAnalytics");
		loginAnalytics = info;
	}

	public void registAnalytics(AnalyticsInfo info) {
		calls.add("registAnalytics");
		registAnalytics = info;
	}

	public void pay(ProductInfo info, Callback callback) {
		payInfo = info;
		callback.onResult(paid ? SUCCESS : FAIL, paid ? "paid" : "unpaid", null);
	}

	public void exit(Callback callback) {
		calls.add("exit");
		callback.onResult(SUCCESS, "exit", null);
	}

	public void hideToolBar() {
		calls.add("hideToolBar");
	}

	public void onStart() {
		calls.add("onStart");
	}

	public void onStop() {
		calls.add("onStop");
	}

	public void onResume() {
		calls.add("onResume");
	}

	public void onPause() {
		calls.add("onPause");
	}

	public void onRestart() {
		calls.add("onRestart");
	}

	public void onDestory() {
		calls.add("onDestory");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		calls.add("onNewIntent");
	}
}
