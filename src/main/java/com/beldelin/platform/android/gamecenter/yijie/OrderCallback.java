/*
 * Handles the server's answer to a yijie order. The progress dialog is dismissed first; then, on
 * retcode 0, the adapter's static doPay gets the paycode, amountFen and the server's orderId. Any
 * other code goes to the game's listener. coinAmount is accepted by the constructor but not
 * stored.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

import org.json.JSONObject;

/** With an order id from the Beldelin server starts the channel payment, the order id as its callback info. */
class OrderCallback implements Beldelin.GetOrderListener {
	private final BeldelinProxyStubImpl4yijie impl;
	private final Activity activity;
	private final String paycode;
	private final int amountFen;
	private final Beldelin.PurchaseDialogListener listener;

	OrderCallback(BeldelinProxyStubImpl4yijie impl, Activity activity, String paycode, int amountFen, int coinAmount,
			Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.paycode = paycode;
		this.amountFen = amountFen;
		this.listener = listener;
	}

	@Override
	public void onComplete(int retCode, String retMsg, JSONObject data) {
		BeldelinToastUtil.hideProgressDialog();
		if (retCode == 0) {
			BeldelinProxyStubImpl4yijie.doPay(impl, activity, paycode, amountFen, data.optString("orderId"), listener);
		} else {
			listener.onComplete(retCode, retMsg);
		}
	}
}
