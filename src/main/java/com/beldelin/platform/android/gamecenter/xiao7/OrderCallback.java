/*
 * Handles the server's answer to a xiao7 order. The progress dialog is dismissed first; then, on
 * retcode 0, the adapter's static doPay gets the captured amount and paycode with the server's
 * orderId and sign. Any other code goes unchanged to the game's listener.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

import org.json.JSONObject;

/** With an order id and sign from the Beldelin server starts the channel payment. */
class OrderCallback implements Beldelin.GetOrderListener {
	private final BeldelinProxyStubImpl4xiao7 impl;
	private final Activity activity;
	private final int amount;
	private final String paycode;
	private final Beldelin.PurchaseDialogListener listener;

	OrderCallback(BeldelinProxyStubImpl4xiao7 impl, Activity activity, int amount, String paycode,
			Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.amount = amount;
		this.paycode = paycode;
		this.listener = listener;
	}

	@Override
	public void onComplete(int retCode, String retMsg, JSONObject data) {
		BeldelinToastUtil.hideProgressDialog();
		if (retCode == 0) {
			String orderId = data.optString("orderId");
			// The orderId fills two of doPay's arguments.
			BeldelinProxyStubImpl4xiao7.doPay(impl, activity, amount, paycode, orderId, data.optString("sign"), orderId,
					listener);
		} else {
			listener.onComplete(retCode, retMsg);
		}
	}
}
