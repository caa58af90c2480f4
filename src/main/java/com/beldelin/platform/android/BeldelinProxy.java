/*
 * Singleton that the game calls; every call goes to one channel adapter, which is made by
 * reflection the first time a call supplies a Context. The class name comes from the
 * Beldelin.channel meta-data: channel leishen gives
 * gamecenter.leishen.BeldelinProxyStubImpl4leishen in this package. Methods of BeldelinProxyStub
 * call the adapter directly. The optional ones go through forward, which finds the method by name
 * and skips adapters that lack it.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's entry point. On first use it reads the application's meta-data and creates the
 * adapter that "Beldelin.channel" names, then forwards every call to it.
 */
public class BeldelinProxy implements BeldelinProxyStub {
	/**
	 * ChannelTestBase clears this field by reflection, so renaming it breaks the tests.
	 */
	private static BeldelinProxy instance;

	/** Set by the game; told when the channel logs the player out. */
	public Beldelin.LogoutListener logoutListener;

	/**
	 * Replaced by the application's meta-data when the adapter is made; until then Beldelin finds
	 * no server URL or debug flag here.
	 */
	private Bundle metaData = new Bundle();
	private BeldelinProxyStub stub;

	public static synchronized BeldelinProxy getInstance() {
		if (instance == null) {
			instance = new BeldelinProxy();
		}
		return instance;
	}

	public Bundle getMetaData() {
		return metaData;
	}

	private BeldelinProxyStub stub(Context context) {
		// Adapter and meta-data are loaded together once; later calls ignore their context.
		if (stub == null) {
			metaData = BeldelinUtil.getMetaData(context);
			String channel = metaData.getString("Beldelin.channel");
			try {
				stub = (BeldelinProxyStub) Class.forName("com.beldelin.platform.android.gamecenter." + channel
						+ ".BeldelinProxyStubImpl4" + channel).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				// A missing channel key also fails here, since concatenating null gives a class
				// name that contains null.
				throw new IllegalStateException("no adapter for Beldelin.channel " + channel, e);
			}
		}
		return stub;
	}

	/** Calls the adapter's public method of that form, where it has one. */
	private void forward(Context context, String name, Class<?>[] types, Object... args) {
		try {
			// getMethod finds only public methods whose parameter types match exactly.
			stub(context).getClass().getMethod(name, types).invoke(stub, args);
		} catch (NoSuchMethodException e) {
			// An adapter without the method only logs, so the call does nothing on that channel.
			BeldelinUtil.logd("BeldelinProxy", name + " is not forwarded by " + stub.getClass().getSimpleName());
		} catch (ReflectiveOperationException e) {
			// This includes an exception thrown inside the adapter method, which arrives wrapped
			// as InvocationTargetException.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		stub(activity).init(activity, callback);
	}

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener listener) {
		stub(activity).doLogin(activity, listener);
	}

	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener listener) {
		stub(activity).reLogin(activity, listener);
	}

	@Override
	public void purchase(Activity activity, String productName, int productPrice, int productCount,
			String developerInfo, Beldelin.PurchaseDialogListener listener) {
		stub(activity).purchase(activity, productName, productPrice, productCount, developerInfo, listener);
	}

	public void submitRoleInfo(Activity activity, Bundle bundle) {
		forward(activity, "submitRoleInfo", new Class<?>[] {Activity.class, Bundle.class}, activity, bundle);
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback callback) {
		stub(activity).exit(activity, callback);
	}

	@Override
	public void onCreate(Application application) {
		// An Application is a Context, so this call can load the adapter before any activity
		// exists.
		stub(application).onCreate(application);
	}

	public void onStart(Activity activity) {
		forward(activity, "onStart", new Class<?>[] {Activity.class}, activity);
	}

	@Override
	public void onStop(Activity activity) {
		stub(activity).onStop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		stub(activity).onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		stub(activity).onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		stub(activity).onRestart(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		stub(activity).onDestroy(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		stub(activity).onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		forward(activity, "onNewIntent", new Class<?>[] {Activity.class, Intent.class}, activity, intent);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// With no context to load one, the call is dropped until an adapter exists; forward then
		// gets null, which stub never reads once an adapter is cached.
		if (stub != null) {
			forward(null, "onRequestPermissionsResult", new Class<?>[] {int.class, String[].class, int[].class},
					requestCode, permissions, grantResults);
		}
	}
}
