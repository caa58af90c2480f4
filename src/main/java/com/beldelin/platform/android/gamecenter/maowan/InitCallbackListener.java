/*
 * Single U8Platform.Listener for the maowan adapter, so init, login, logout and pay results all
 * arrive here and are routed by kind. Login and pay answers go to the loginListener and
 * purchaseListener stored on the adapter, so those must be set before the SDK answers. A
 * successful login goes on to the Beldelin server check through impl.doBeldelinLogin. A logout
 * goes to the proxy's logoutListener when the game has set one.
 */
package com.beldelin.platform.android.gamecenter.maowan;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

/** The listener of all U8Platform answers: init, login, logout and pay. */
class InitCallbackListener implements U8Platform.Listener {
	private final BeldelinProxyStubImpl4maowan impl;
	private final Beldelin.initCallback callback;
	private final Activity activity;

	InitCallbackListener(BeldelinProxyStubImpl4maowan impl, Beldelin.initCallback callback, Activity activity) {
		this.impl = impl;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onInitResult(int code, String msg) {
		callback.onComplete(code, msg);
	}

	@Override
	public void onLoginResult(int code, UToken token) {
		if (code == U8Platform.SUCCESS) {
			impl.doBeldelinLogin(activity, token);
		} else {
			impl.loginListener.onComplete(code, "login failed", null);
		}
	}

	@Override
	public void onLogout() {
		if (BeldelinProxy.getInstance().logoutListener != null) {
			BeldelinProxy.getInstance().logoutListener.onLogout("logout");
		}
	}

	@Override
	public void onPayResult(int code, String msg) {
		impl.purchaseListener.onComplete(code, msg);
	}
}
