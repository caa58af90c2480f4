/*
 * Checks the leishen channel adapter, reached through proxy, against RSDKPlatform: init, login
 * checked by the server, account switch, purchase, role reports, exit and lifecycle forwarding.
 * setUp starts the channel with the leishen meta-data, empties RSDKPlatform's call log and
 * initialises proxy, so every test finds "init 0" as the first entry in heard. Tests that pay or
 * switch accounts call await(3) before they read heard.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldelin.platform.android.ChannelTestBase;
import com.rsdk.framework.controller.impl.RSDKPlatform;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class LeishenTest extends ChannelTestBase {
	/**
	 * getInstance keeps one RSDKPlatform, so its fields carry over between tests; users is never
	 * reset, which is why assertions build ids from sdk.users rather than fixed numbers.
	 */
	private final RSDKPlatform sdk = RSDKPlatform.getInstance();

	@Before
	public void setUp() throws Exception {
		start("leishen", bundle("Beldelin.leishen.appKey", "key", "Beldelin.leishen.appSecret", "secret",
				"Beldelin.leishen.privateKey", "private", "Beldelin.leishen.productName", "gem"));
		// Cleared before init so that exit and lifecycle tests compare only the calls they cause
		// themselves.
		sdk.calls.clear();
		proxy.init(activity, initCallback);
	}

	@Test
	public void init() {
		// RSDKPlatform's init answers SUCCESS (0) whenever the app key is non-null.
		assertEquals(List.of("init 0"), heard);
	}

	@Test
	public void loginIsCheckedByTheServer() throws Exception {
		login();
		// BeldelinServer gives a new channel user 100000 plus the number of users it already
		// knows, so the first user is 100000; entry 0 is the init result.
		assertEquals("login 0 100000", heard.get(1));
	}

	@Test
	public void switchAccountLogsInAnotherUserThroughTheKeptListener() throws Exception {
		login();
		// The listener passed here is null, so the second login result has to come through the
		// callback kept from the first login; accountSwitch answers it with the next channel user,
		// whom the server numbers 100001.
		proxy.reLogin(activity, null);
		await(3);
		assertEquals("login 0 100001", heard.get(2));
	}

	@Test
	public void purchasePaysTheServersOrder() throws Exception {
		login();
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "roleName", "Ann"));
		proxy.purchase(activity, "gems", 600, 60, "dev", purchaseListener);
		await(3);
		// RSDKPlatform pays only when paid is set, which no test does, so the result is code 1
		// (FAIL) with "unpaid".
		assertEquals("purchase 1 unpaid", heard.get(2));
		// privateData is the server's order id, the channel name plus its order counter
		// ("leishen1" for the first order), then "___" and the app key.
		assertEquals("leishen1___key", sdk.payInfo.privateData);
		assertEquals("10", sdk.payInfo.coinNum);
		assertEquals("r1", sdk.payInfo.gameUserId);
		// The order is also reported through loginAnalytics, with the same order id and the price
		// 600.
		assertEquals("leishen1", sdk.loginAnalytics.orderID);
		assertEquals("600", sdk.loginAnalytics.price);
	}

	@Test
	public void purchaseBeforeRoleInfoStillPays() throws Exception {
		login();
		proxy.purchase(activity, "gems", 600, 60, "dev", purchaseListener);
		await(3);
		assertEquals("purchase 1 unpaid", heard.get(2));
	}

	@Test
	public void roleInfoIsReportedAsLoginOrRegistration() throws Exception {
		login();
		// Nulled first, so the null check below shows that a submit without submitType reports no
		// registration.
		sdk.registAnalytics = null;
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "roleLevel", "7"));
		assertNull(sdk.registAnalytics);
		// platformUserID is the channel's own id, "rs" plus the users counter, not the server's
		// 100000-based id.
		assertEquals("rs" + sdk.users, sdk.loginAnalytics.platformUserID);
		assertEquals("s3", sdk.loginAnalytics.zoneName);
		assertEquals("7", sdk.loginAnalytics.roleLevel);
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "submitType", "createRole"));
		assertEquals("r1", sdk.registAnalytics.gameUserID);
		// One entry per submit, since login adds nothing to calls: no submitType gives
		// loginAnalytics and createRole gives registAnalytics.
		assertEquals(List.of("loginAnalytics", "registAnalytics"), sdk.calls);
	}

	@Test
	public void exitLetsTheGameClose() {
		proxy.exit(activity, exitCallback);
		assertEquals("exit", heard.get(1));
		// exit also hides the tool bar, after the exit call, in that order.
		assertEquals(List.of("exit", "hideToolBar"), sdk.calls);
	}

	@Test
	public void lifecycleReachesTheSdk() {
		lifecycle();
		// Each name is what the matching RSDKPlatform method adds, so this list fixes both which
		// callbacks lifecycle() forwards and their order.
		assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onRestart", "onDestory", "onActivityResult",
				"onNewIntent"), sdk.calls);
	}
}
