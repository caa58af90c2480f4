/*
 * Second step of a leishen login. After the SDK reports success, it stores the SDK user id on the
 * adapter and sends that id and the SDK token as a sign to the Beldelin server, which answers the
 * game's listener. SDK failures skip the server and reach the listener with null data.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.rsdk.framework.controller.impl.RSDKPlatform;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Checks a channel login with the Beldelin server, which answers the game's listener. */
class LoginCallbackListener implements RSDKPlatform.Callback {
	private final BeldelinProxyStubImpl4leishen impl;
	private final Activity activity;
	private final Beldelin.LoginListener listener;

	LoginCallbackListener(BeldelinProxyStubImpl4leishen impl, Activity activity, Beldelin.LoginListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String msg, JSONObject data) {
		if (code != RSDKPlatform.SUCCESS) {
			listener.onComplete(code, msg, null);
			return;
		}
		// Stored before the server check, so it stays set even if the server later refuses.
		impl.platformUserId = data.optString("userId");
		List<String> list = new ArrayList<String>();
		list.add("userId\":\"" + impl.platformUserId);
		list.add("token\":\"" + data.optString("token"));
		Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "leishen", impl.debugMode, listener);
	}
}
