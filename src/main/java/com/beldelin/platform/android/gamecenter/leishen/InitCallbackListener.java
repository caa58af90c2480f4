/*
 * Passes the SDK's init code and message unchanged to the game's initCallback and drops the SDK's
 * data object, so the code follows RSDKPlatform's values, not the server's 0.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import com.beldelin.platform.android.Beldelin;
import com.rsdk.framework.controller.impl.RSDKPlatform;

import org.json.JSONObject;

/** Hands the SDK's init result to the game's initCallback. */
class InitCallbackListener implements RSDKPlatform.Callback {
	private final Beldelin.initCallback callback;

	InitCallbackListener(BeldelinProxyStubImpl4leishen impl, Beldelin.initCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg, JSONObject data) {
		callback.onComplete(code, msg);
	}
}
