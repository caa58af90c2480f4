/*
 * Last step of a leishen purchase: the SDK's pay code and message go unchanged to the game's
 * PurchaseDialogListener, so success uses the SDK's own code values.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import com.beldelin.platform.android.Beldelin;
import com.rsdk.framework.controller.impl.RSDKPlatform;

import org.json.JSONObject;

/** Hands the SDK's pay result to the game's listener. */
class PayCallbackListener implements RSDKPlatform.Callback {
	private final Beldelin.PurchaseDialogListener listener;

	PayCallbackListener(BeldelinProxyStubImpl4leishen impl, Beldelin.PurchaseDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String msg, JSONObject data) {
		listener.onComplete(code, msg);
	}
}
