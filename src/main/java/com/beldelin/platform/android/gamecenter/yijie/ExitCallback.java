/*
 * Forwards the SFOnlineHelper exit result to the game's ExitCallback, ignoring code and message,
 * so any result lets the game close.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import com.beldelin.platform.android.Beldelin;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

/** Tells the game that it may close. */
class ExitCallback implements SFOnlineHelper.Callback {
	private final Beldelin.ExitCallback callback;

	ExitCallback(BeldelinProxyStubImpl4yijie impl, Beldelin.ExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		callback.onComplete();
	}
}
