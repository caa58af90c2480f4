/*
 * Passes the SFOnlineHelper init code and message unchanged to the game's initCallback, so the
 * code uses the SDK's values, not the server's 0.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import com.beldelin.platform.android.Beldelin;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

/** Hands the SDK's init result to the game's initCallback. */
class InitCallback implements SFOnlineHelper.Callback {
	private final Beldelin.initCallback callback;

	InitCallback(BeldelinProxyStubImpl4yijie impl, Beldelin.initCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		callback.onComplete(code, msg);
	}
}
