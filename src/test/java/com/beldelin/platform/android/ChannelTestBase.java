/*
 * Base for Robolectric tests that act as a game on one channel. start launches a BeldelinServer,
 * writes meta-data into the shadow package manager so that BeldelinUtil.getMetaData reads it,
 * clears the proxy singleton and creates an activity. Tests then call the proxy and use await,
 * which lets worker threads finish and idles the main looper. Every listener appends a short text
 * to heard, so a test can assert the order of answers.
 */
package com.beldelin.platform.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.beldelin.server.BeldelinServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A game on one channel: the server stand-in, the meta-data, an activity, and what its listeners heard. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
	protected BeldelinServer server;
	protected Activity activity;
	protected BeldelinProxy proxy;
	/**
	 * Entries read kind, then code, then userId or message, e.g. login 1 null or purchase 1
	 * refused.
	 */
	protected final List<String> heard = new ArrayList<String>();

	protected final Beldelin.initCallback initCallback = (code, msg) -> heard.add("init " + code);
	protected final Beldelin.LoginListener loginListener =
			(code, msg, data) -> heard.add("login " + code + " " + (data == null ? null : data.optString("userId")));
	protected final Beldelin.PurchaseDialogListener purchaseListener = (code, msg) -> heard.add("purchase " + code + " " + msg);
	protected final Beldelin.ExitCallback exitCallback = () -> heard.add("exit");

	/** Meta-data as a game sets it; the proxy is new, as in a newly started game. */
	protected void start(String channel, Bundle channelMetaData) throws Exception {
		server = new BeldelinServer();
		Bundle metaData = new Bundle(channelMetaData);
		metaData.putString("Beldelin.channel", channel);
		metaData.putString("Beldelin.serverUrl", server.url());
		Application app = RuntimeEnvironment.getApplication();
		// The meta-data must be in place before the proxy's first call, because the proxy reads it
		// only once, when it creates the adapter.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
		Field instance = BeldelinProxy.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the singleton drops the adapter and meta-data left behind by an earlier test.
		instance.set(null, null);
		proxy = BeldelinProxy.getInstance();
		activity = Robolectric.setupActivity(Activity.class);
		Beldelin.setServerId("3");
	}

	/** Lets server calls finish and their answers reach the main thread, until count answers are heard. */
	protected void await(int count) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 seconds, and returns quietly on timeout, so the
		// caller's check is what fails.
		for (int i = 0; i < 500 && heard.size() < count; i++) {
			Thread.sleep(10);
			// Idling runs the answers that Beldelin.post queued on the main looper; without it no
			// listener is ever called.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected void login() throws InterruptedException {
		proxy.doLogin(activity, loginListener);
		// Waits for a second answer, so it expects an init answer to have been heard first.
		await(2);
	}

	/** Each lifecycle call the game makes, through the proxy. */
	protected void lifecycle() {
		proxy.onCreate(activity.getApplication());
		proxy.onStart(activity);
		proxy.onResume(activity);
		proxy.onPause(activity);
		proxy.onStop(activity);
		proxy.onRestart(activity);
		proxy.onDestroy(activity);
		proxy.onActivityResult(activity, 1, 2, null);
		proxy.onNewIntent(activity, new Intent());
		// Reaches the adapter only because the earlier calls here have already created it.
		proxy.onRequestPermissionsResult(1, new String[0], new int[0]);
	}

	protected static Bundle bundle(String... keysAndValues) {
		Bundle bundle = new Bundle();
		// Each key takes the value after it; an odd count throws ArrayIndexOutOfBoundsException at
		// the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		return bundle;
	}

	@After
	public void stopServer() {
		// Null when start was never called.
		if (server != null) {
			server.stop();
		}
	}
}
