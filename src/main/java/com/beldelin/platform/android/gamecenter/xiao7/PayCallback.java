/*
 * Passes the SDK's pay code and message unchanged to the game's PurchaseDialogListener; the game
 * order id handed to the constructor is not stored.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import com.beldelin.platform.android.Beldelin;
import com.smwl.smsdk.app.SMPlatformManager;

/** Hands the SDK's pay result to the game's listener. */
class PayCallback implements SMPlatformManager.Callback {
	private final Beldelin.PurchaseDialogListener callback;

	PayCallback(BeldelinProxyStubImpl4xiao7 impl, Beldelin.PurchaseDialogListener callback, String gameOrderId) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		callback.onComplete(code, msg);
	}
}
