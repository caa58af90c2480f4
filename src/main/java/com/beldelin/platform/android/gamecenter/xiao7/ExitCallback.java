/*
 * Forwards the SDK's exit result to the game's ExitCallback, ignoring code and message, so any
 * result lets the game close.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import com.beldelin.platform.android.Beldelin;
import com.smwl.smsdk.app.SMPlatformManager;

/** Tells the game that it may close. */
class ExitCallback implements SMPlatformManager.Callback {
	private final Beldelin.ExitCallback callback;

	ExitCallback(BeldelinProxyStubImpl4xiao7 impl, Beldelin.ExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		callback.onComplete();
	}
}
