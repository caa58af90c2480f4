/*
 * Passes the Beldelin server's login answer to the listener stored on the adapter at the moment of
 * the answer, not necessarily the one current when the login began.
 */
package com.beldelin.platform.android.gamecenter.maowan;

import com.beldelin.platform.android.Beldelin;

import org.json.JSONObject;

/** Hands the Beldelin server's login answer to the game's listener. */
class ThirdPartyLoginListener implements Beldelin.LoginListener {
	private final BeldelinProxyStubImpl4maowan impl;

	ThirdPartyLoginListener(BeldelinProxyStubImpl4maowan impl) {
		this.impl = impl;
	}

	@Override
	public void onComplete(int retCode, String retMsg, JSONObject data) {
		impl.loginListener.onComplete(retCode, retMsg, data);
	}
}
