/*
 * Checks the xiao7 channel adapter against SMPlatformManager and the server. setUp has already
 * initialised and logged in, so heard starts with "init 0" and "login 0 100000". The tests cover
 * logout on account switch, a purchase signed by the server over the order's ext text, no order at
 * all before a role is submitted, exit, and the adapter's lifecycle log lines. sdk.payInfo is
 * nulled in setUp because the single SMPlatformManager instance keeps it from earlier tests.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.beldelin.platform.android.ChannelTestBase;
import com.beldelin.server.BeldelinServer;
import com.smwl.smsdk.app.SMPlatformManager;
import com.smwl.smsdk.bean.PayInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class Xiao7Test extends ChannelTestBase {
	private final SMPlatformManager sdk = SMPlatformManager.getInstance();

	@Before
	public void setUp() throws Exception {
		Bundle metaData = bundle("Beldelin.Xiao7.appKey", "key");
		// The signed ext text in the purchase test expects it as the string "7".
		metaData.putInt("Beldelin.Xiao7.payId", 7);
		start("xiao7", metaData);
		sdk.payInfo = null;
		proxy.init(activity, initCallback);
		login();
	}

	@Test
	public void initAndLogin() {
		assertEquals(List.of("init 0", "login 0 100000"), heard);
	}

	@Test
	public void switchAccountLogsOutToTheGamesLogoutListener() {
		proxy.logoutListener = msg -> heard.add("logout " + msg);
		proxy.reLogin(activity, loginListener);
		assertEquals("logout logout", heard.get(2));
	}

	@Test
	public void purchasePaysWithTheServersSignOverTheOrderExt() throws Exception {
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "roleName", "Ann", "roleLevel", "5"));
		proxy.purchase(activity, "gems", 1999, 1, "dev", purchaseListener);
		await(3);
		assertEquals("purchase 1 unpaid", heard.get(2));
		PayInfo info = sdk.payInfo;
		// game_guid is the channel guid, "sm" plus the users counter; game_orderid is the server's
		// order "xiao71".
		assertEquals("19.00 xiao71 sm" + sdk.users + " r1", info.game_price + " " + info.game_orderid + " " + info.game_guid
				+ " " + info.game_role_id);
		// The server signs the ext text exactly as sent, so this string fixes the adapter's key
		// order and that every value is a string, including payId 7, area 3 and notify_id -1.
		assertEquals(BeldelinServer.md5("{\"payId\":\"7\",\"game_area\":\"3\",\"game_guid\":\"sm" + sdk.users
				+ "\",\"game_level\":\"5\",\"game_price\":\"19.00\",\"game_role_id\":\"r1\",\"game_role_name\":\"Ann\","
				+ "\"notify_id\":\"-1\",\"subject\":\"gems\"}"), info.game_sign);
	}

	@Test
	public void purchaseBeforeAnyRoleInfoOrdersNothing() throws Exception {
		proxy.purchase(activity, "gems", 1999, 1, "dev", purchaseListener);
		await(3);
		// Only the two entries from setUp remain: no purchase result is heard, and Pay was never
		// called.
		assertEquals(2, heard.size());
		assertNull(sdk.payInfo);
	}

	@Test
	public void exitLetsTheGameClose() {
		proxy.exit(activity, exitCallback);
		// exit is the third entry, after init and login from setUp.
		assertEquals("exit", heard.get(2));
	}

	@Test
	public void lifecycleReachesTheAdapter() {
		// Clears earlier log lines so that only this run's messages under the tag are compared.
		ShadowLog.clear();
		lifecycle();
		// These are log lines under the adapter's tag rather than SDK calls, which is why onCreate
		// appears and the onActivityResult line shows requestCode 1, resultCode 2 and a null
		// intent.
		assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
				"onActivityResult: requestCode=1,resultCode=2,data=null", "onNewIntent"),
				ShadowLog.getLogsForTag("KunlunProxyStubImpl4xiao7").stream().map(log -> log.msg).collect(Collectors.toList()));
	}
}
