/*
 * Adapts the SDK's exit callback to the game's ExitCallback, telling the game it may close
 * whatever code the SDK reports.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import com.beldelin.platform.android.Beldelin;
import com.rsdk.framework.controller.impl.RSDKPlatform;

import org.json.JSONObject;

/** Tells the game that it may close. */
class ExitCallbackListener implements RSDKPlatform.Callback {
	private final Beldelin.ExitCallback callback;

	ExitCallbackListener(BeldelinProxyStubImpl4leishen impl, Beldelin.ExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg, JSONObject data) {
		callback.onComplete();
	}
}
