/*
 * Passes the SDK's init code and message unchanged to the game's initCallback, so the code follows
 * SMPlatformManager's values rather than the server's 0.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import com.beldelin.platform.android.Beldelin;
import com.smwl.smsdk.app.SMPlatformManager;

/** Hands the SDK's init result to the game's initCallback. */
class InitCallback implements SMPlatformManager.Callback {
	private final Beldelin.initCallback callback;

	InitCallback(BeldelinProxyStubImpl4xiao7 impl, Beldelin.initCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		callback.onComplete(code, msg);
	}
}
