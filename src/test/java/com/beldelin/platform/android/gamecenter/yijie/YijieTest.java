/*
 * Checks the yijie channel adapter against SFOnlineHelper and the server, plus
 * YijieSplashActivity, which starts the activity named by "Beldelin.cp.activity". There is no
 * @Before here. The private init() starts the channel, initialises proxy and logs in for the
 * channel tests, while the splash tests call start themselves without initialising proxy.
 * android.app.Activity serves as the named activity, so the splash has a class it can find and
 * start.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.beldelin.platform.android.ChannelTestBase;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class YijieTest extends ChannelTestBase {

	private void init() throws Exception {
		start("yijie", bundle("Beldelin.cp.activity", "android.app.Activity"));
		proxy.init(activity, initCallback);
		login();
	}

	@Test
	public void initAndLogin() throws Exception {
		init();
		assertEquals(List.of("init 0", "login 0 100000"), heard);
	}

	@Test
	public void switchAccountLogsOutAndTellsTheGame() throws Exception {
		init();
		proxy.logoutListener = msg -> heard.add("logout " + msg);
		proxy.reLogin(activity, loginListener);
		// An account switch gives two logout messages, "LoginOut" and then "reLogin", at entries 2
		// and 3, after init and login.
		assertEquals(List.of("logout LoginOut", "logout reLogin"), heard.subList(2, 4));
	}

	@Test
	public void purchasePaysTheServersOrder() throws Exception {
		init();
		proxy.purchase(activity, "gems", 600, 60, "dev", purchaseListener);
		await(3);
		assertEquals("purchase 1 unpaid", heard.get(2));
		// The payment record holds 600, "gems", a count of 1, the server's order "yijie1" and an
		// address.
		assertEquals("600 gems 1 yijie1 http://pay.example/proxy/yijie/payinterface.php", SFOnlineHelper.payment);
	}

	@Test
	public void roleInfoSendsRoleDataAndTheEventOfItsSubmitType() throws Exception {
		init();
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "roleName", "Ann", "roleLevel", "5", "submitType", "upgrade"));
		// The last two values, 3 and "s3", were not in the submitted bundle.
		assertEquals("r1 Ann 5 3 s3", SFOnlineHelper.roleData);
		// submitType upgrade gives the "levelup" event.
		assertTrue(SFOnlineHelper.data.startsWith("levelup "));
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "vipLevel", "2"));
		// With no submitType the event is "enterServer", followed by JSON whose vip field is 2,
		// taken from vipLevel.
		JSONObject data = new JSONObject(SFOnlineHelper.data.substring("enterServer ".length()));
		assertEquals(2, data.getInt("vip"));
	}

	@Test
	public void exitLetsTheGameClose() throws Exception {
		init();
		proxy.exit(activity, exitCallback);
		assertEquals("exit", heard.get(2));
	}

	@Test
	public void lifecycleReachesTheSdk() throws Exception {
		init();
		// Cleared after init() so only lifecycle()'s calls remain; onStart, onActivityResult and
		// onNewIntent are not expected to reach SFOnlineHelper.
		SFOnlineHelper.calls.clear();
		lifecycle();
		assertEquals(List.of("onResume", "onPause", "onStop", "onRestart", "onDestroy"), SFOnlineHelper.calls);
	}

	@Test
	public void splashStartsTheGamesActivityAndFinishes() throws Exception {
		start("yijie", bundle("Beldelin.cp.activity", "android.app.Activity"));
		YijieSplashActivity splash = Robolectric.setupActivity(YijieSplashActivity.class);
		// Idling the main looper for one second lets any posts delayed up to that long run before
		// the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The splash finishes itself once it has started the named class.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashWithAMissingClassOnlyLogs() throws Exception {
		start("yijie", bundle("Beldelin.cp.activity", "no.such.Activity"));
		YijieSplashActivity splash = Robolectric.setupActivity(YijieSplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// With a class name that cannot be found, nothing is started and the splash stays open.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
