/*
 * Checks the maowan channel adapter against U8Platform, U8SDK, KPSuperSDK and the server: init,
 * login, an account switch that ends in a logout, a purchase carrying the last submitted role, the
 * data type chosen for each role submit, exit and lifecycle forwarding. setUp adds appId to the
 * meta-data as an int next to the currency name before starting the channel and initialising
 * proxy.
 */
package com.beldelin.platform.android.gamecenter.maowan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.beldelin.platform.android.ChannelTestBase;
import com.kaopu.supersdk.api.KPSuperSDK;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8Platform;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class MaowanTest extends ChannelTestBase {
	private final U8Platform sdk = U8Platform.getInstance();

	@Before
	public void setUp() throws Exception {
		Bundle metaData = bundle("Beldelin.maowan.currencyname", "gems");
		// The purchase test expects this value back as the text 1001 at the end of the pay
		// extension.
		metaData.putInt("Beldelin.maowan.appId", 1001);
		start("maowan", metaData);
		proxy.init(activity, initCallback);
	}

	@Test
	public void init() {
		assertEquals(List.of("init 0"), heard);
	}

	@Test
	public void loginIsCheckedByTheServer() throws Exception {
		login();
		assertEquals("login 0 100000", heard.get(1));
	}

	@Test
	public void switchAccountLogsOutToTheGamesLogoutListener() throws Exception {
		login();
		// Set after login, so the switch is heard only through this listener; "logout logout" is
		// the prefix plus the message it receives.
		proxy.logoutListener = msg -> heard.add("logout " + msg);
		proxy.reLogin(activity, loginListener);
		assertEquals("logout logout", heard.get(2));
	}

	@Test
	public void purchasePaysTheServersOrderWithTheLastRole() throws Exception {
		login();
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "roleName", "Ann", "roleLevel", "5", "roleBalance", "30"));
		proxy.purchase(activity, "60 gems", 600, 60, "dev", purchaseListener);
		await(3);
		assertEquals("purchase 1 unpaid", heard.get(2));
		PayParams params = sdk.payParams;
		// extension is the server's order id "maowan1", then "___" and the app id 1001.
		assertEquals("maowan1___1001", params.extension);
		// Every role field comes from the earlier submit, and roleBalance 30 becomes coinNum;
		// serverName "s3" was not in that bundle.
		assertEquals("r1 Ann 5 30 s3", params.roleId + " " + params.roleName + " " + params.roleLevel + " "
				+ params.coinNum + " " + params.serverName);
		// productName is the currency name from the meta-data, not the "60 gems" passed to
		// purchase.
		assertEquals("gems", params.productName);
	}

	@Test
	public void roleInfoGivesTheDataTypeOfItsSubmitType() {
		// No login is needed; each submit maps submitType to dataType, with createRole giving 2,
		// upgrade 4 and no submitType 3, while zoneName becomes serverName.
		proxy.submitRoleInfo(activity, bundle("submitType", "createRole"));
		assertEquals(2, sdk.extraData.dataType);
		proxy.submitRoleInfo(activity, bundle("submitType", "upgrade"));
		assertEquals(4, sdk.extraData.dataType);
		proxy.submitRoleInfo(activity, bundle("zoneName", "North"));
		assertEquals(3, sdk.extraData.dataType);
		assertEquals("North", sdk.extraData.serverName);
	}

	@Test
	public void exitLetsTheGameClose() {
		proxy.exit(activity, exitCallback);
		assertEquals("exit", heard.get(1));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// Both are reset so that only this lifecycle() run is counted, and so the intent check
		// cannot pass on an intent left by an earlier test in the static field.
		U8SDK.getInstance().calls.clear();
		KPSuperSDK.lastIntent = null;
		lifecycle();
		assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy", "onActivityResult",
				"onNewIntent", "onRequestPermissionResult"), U8SDK.getInstance().calls);
		// onNewIntent reaches both U8SDK and KPSuperSDK.
		assertNotNull(KPSuperSDK.lastIntent);
	}
}
