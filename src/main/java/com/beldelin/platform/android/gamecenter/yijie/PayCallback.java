/*
 * Passes the SFOnlineHelper pay code and message unchanged to the game's PurchaseDialogListener,
 * so success uses the SDK's code values.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import com.beldelin.platform.android.Beldelin;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

/** Hands the SDK's pay result to the game's listener. */
class PayCallback implements SFOnlineHelper.Callback {
	private final Beldelin.PurchaseDialogListener callback;

	PayCallback(BeldelinProxyStubImpl4yijie impl, Beldelin.PurchaseDialogListener callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		callback.onComplete(code, msg);
	}
}
