/*
 * Runs when the Beldelin server answers an order made by the leishen adapter. On retcode 0 it
 * passes the captured price, name and count, with the server's orderId, to impl.doPay, whose
 * result later reaches the game's listener. Any other code and message go straight to that
 * listener.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;

import org.json.JSONObject;

/** With an order id from the Beldelin server starts the channel payment. */
class OrderCallbackListener implements Beldelin.GetOrderListener {
	private final BeldelinProxyStubImpl4leishen impl;
	private final int price;
	private final String name;
	private final int count;
	private final Beldelin.PurchaseDialogListener listener;

	OrderCallbackListener(BeldelinProxyStubImpl4leishen impl, Activity activity, int price, String name, int count,
			Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.price = price;
		this.name = name;
		this.count = count;
		this.listener = listener;
	}

	@Override
	public void onComplete(int retCode, String retMsg, JSONObject data) {
		if (retCode == 0) {
			impl.doPay(price, name, data.optString("orderId"), count, listener);
		} else {
			listener.onComplete(retCode, retMsg);
		}
	}
}
