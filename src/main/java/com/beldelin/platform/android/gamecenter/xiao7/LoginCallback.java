/*
 * Login listener that the xiao7 adapter gives the SDK. On success it stores the guid on the
 * adapter and sends guid and token as a sign to the Beldelin server, whose answer reaches the
 * game's listener. A failure reaches that listener with SMPlatformManager.FAIL and null data,
 * without contacting the server. An SDK logout goes to the proxy's logoutListener if the game set
 * one.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinUtil;
import com.smwl.smsdk.app.SMPlatformManager;

import java.util.ArrayList;
import java.util.List;

/** Checks a channel login with the Beldelin server, which answers the game's listener. */
class LoginCallback implements SMPlatformManager.LoginListener {
	private final BeldelinProxyStubImpl4xiao7 impl;
	private final Activity activity;
	private final Beldelin.LoginListener listener;

	LoginCallback(BeldelinProxyStubImpl4xiao7 impl, Activity activity, Beldelin.LoginListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onLoginSuccess(String guid, String token) {
		impl.gameGuid = guid;
		List<String> list = new ArrayList<String>();
		list.add("userId\":\"" + guid);
		list.add("token\":\"" + token);
		// Here the debug flag comes from the meta-data, whereas leishen reads a flag kept on its
		// adapter.
		Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "xiao7", Beldelin.isDebug(), listener);
	}

	@Override
	public void onLoginFailed(String reason) {
		listener.onComplete(SMPlatformManager.FAIL, reason, null);
	}

	@Override
	public void onLogout() {
		if (BeldelinProxy.getInstance().logoutListener != null) {
			BeldelinProxy.getInstance().logoutListener.onLogout("logout");
		}
	}
}
