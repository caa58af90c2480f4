/*
 * Forwards the U8Platform exit event to the game's ExitCallback, which takes no code or message.
 */
package com.beldelin.platform.android.gamecenter.maowan;

import com.beldelin.platform.android.Beldelin;
import com.u8.sdk.platform.U8Platform;

/** Tells the game that it may close. */
class ExitCallbackListener implements U8Platform.ExitListener {
	private final Beldelin.ExitCallback callback;

	ExitCallbackListener(BeldelinProxyStubImpl4maowan impl, Beldelin.ExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onGameExit() {
		callback.onComplete();
	}
}
