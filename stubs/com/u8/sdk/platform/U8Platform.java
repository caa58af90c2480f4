/*
 * Stand-in for the U8 SDK's platform (maowan), a sign-in and billing service that is not rebuilt
 * here: only the members that the maowan adapter calls. login and pay take no listener: all answers
 * go to the listener given to init. Login answers a user id and token; pay answers unpaid unless a
 * test sets paid. What it is given is kept in public fields for tests to read.
 */
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

public class U8Platform {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;

	public interface Listener {
		void onInitResult(int code, String msg);

		void onLoginResult(int code, UToken token);

		void onLogout();

		void onPayResult(int code, String msg);
	}

	public interface ExitListener {
		void onGameExit();
	}

	private static U8Platform instance;

	public UserExtraData extraData;
	public PayParams payParams;
	public boolean paid;
	private Listener listener;
	private int users;

	public static U8Platform getInstance() {
		if (instance == null) {
			instance = new U8Platform();
		}
		return instance;
	}

	public void init(Activity activity, Listener listener) {
		this.listener = listener;
		listener.onInitResult(SUCCESS, "init");
	}

	public void login(Activity activity) {
		users++;
		listener.onLoginResult(SUCCESS, new UToken(users, "ut" + users));
	}

	public void logout() {
		listener.onLogout();
	}

	public void submitExtraData(UserExtraData data) {
		extraData = data;
	}

	public void pay(Activity activity, PayParams params) {
		payParams = params;
		listener.onPayResult(paid ? SUCCESS : FAIL, paid ? "paid" : "unpaid");
	}

	public void exitSDK(ExitListener exitListener) {
		exitListener.onGameExit();
	}
}
