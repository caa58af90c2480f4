/*
 * Stand-in for the SM platform SDK (xiao7), a sign-in and billing service that is not rebuilt here:
 * only the members that the xiao7 adapter calls. Init succeeds; Login answers a user guid and token
 * and keeps its listener, which loginOut tells of the logout; Pay keeps the PayInfo for tests to
 * read and answers unpaid unless a test sets paid; exitApp answers that the game may close.
 */
package com.smwl.smsdk.app;

import android.app.Activity;

import com.smwl.smsdk.bean.PayInfo;

public class SMPlatformManager {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;

	public interface Callback {
		void onResult(int code, String msg);
	}

	public interface LoginListener {
		void onLoginSuccess(String guid, String token);

		void onLoginFailed(String reason);

		void onLogout();
	}

	private static SMPlatformManager instance;

	public PayInfo payInfo;
	public boolean paid;
	public int users;
	private LoginListener loginListener;

	public static SMPlatformManager getInstance() {
		if (instance == null) {
			instance = new SMPlatformManager();
		}
		return instance;
	}

	public void init(Activity activity, String appKey, Callback callback) {
		callback.onResult(appKey == null ? FAIL : SUCCESS, "init " + appKey);
	}

	public void Login(Activity activity, LoginListener listener) {
		loginListener = listener;
		users++;
		listener.onLoginSuccess("sm" + users, "st" + users);
	}

	public void loginOut() {
		loginListener.onLogout();
	}

	public void Pay(Activity activity, PayInfo info, Callback callback) {
		payInfo = info;
		callback.onResult(paid ? SUCCESS : FAIL, paid ? "paid" : "unpaid");
	}

	public void exitApp(Callback callback) {
		callback.onResult(SUCCESS, "exit");
	}
}
