/*
 * Contract each channel adapter must meet so that BeldelinProxy can call it directly; optional
 * calls such as submitRoleInfo and onStart are outside it and are reached by name. An adapter also
 * needs an accessible no-argument constructor, because the proxy creates it by reflection.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The calls a game makes, implemented by each channel adapter
 * (gamecenter/&lt;channel&gt;/BeldelinProxyStubImpl4&lt;channel&gt;) and by BeldelinProxy.
 */
public interface BeldelinProxyStub {
	void init(Activity activity, Beldelin.initCallback callback);

	void doLogin(Activity activity, Beldelin.LoginListener listener);

	void reLogin(Activity activity, Beldelin.LoginListener listener);

	void purchase(Activity activity, String productName, int productPrice, int productCount,
			String developerInfo, Beldelin.PurchaseDialogListener listener);

	void exit(Activity activity, Beldelin.ExitCallback callback);

	void onCreate(Application application);

	void onStop(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
