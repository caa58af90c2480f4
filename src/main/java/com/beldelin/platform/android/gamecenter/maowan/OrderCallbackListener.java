/*
 * Handles the server's answer to a maowan order. It first dismisses the progress dialog, then on
 * retcode 0 starts the payment through impl.doPay with the server's orderId; that payment's
 * outcome arrives at InitCallbackListener.onPayResult. Any other code goes to the game's listener.
 * The count passed in is not stored, so doPay gets only the name and price.
 */
package com.beldelin.platform.android.gamecenter.maowan;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

import org.json.JSONObject;

/** With an order id from the Beldelin server starts the channel payment. */
class OrderCallbackListener implements Beldelin.GetOrderListener {
	private final BeldelinProxyStubImpl4maowan impl;
	private final Activity activity;
	private final int price;
	private final String name;
	private final Beldelin.PurchaseDialogListener listener;

	OrderCallbackListener(BeldelinProxyStubImpl4maowan impl, Activity activity, int price, String name, int count,
			Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.price = price;
		this.name = name;
		this.listener = listener;
	}

	@Override
	public void onComplete(int retCode, String retMsg, JSONObject data) {
		BeldelinToastUtil.hideProgressDialog();
		if (retCode == 0) {
			impl.doPay(activity, name, price, data.optString("orderId"));
		} else {
			listener.onComplete(retCode, retMsg);
		}
	}
}
