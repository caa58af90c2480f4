/*
 * Checks admobProxy against the Mobile Ads and mediation test suite classes under Robolectric:
 * init, loading, showing a rewarded ad, launching the test suite, and that an empty app id makes
 * none of these answer or launch anything. Load results reach heard through loaded, and show
 * results are added to heard as strings. setUp gives the proxy a real activity as both
 * mainActivity and mainContext and resets the suite's static launchedFrom.
 */
package com.beldelin.smsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobProxyTest {
	private final admobProxy admob = new admobProxy();
	private final List<String> heard = new ArrayList<String>();
	private final admobProxy.loadcallback loaded = new admobProxy.loadcallback() {
		@Override
		public void onComplete(String key) {
			heard.add("loaded " + key);
		}

		@Override
		public void onErr(String adsId, String key) {
			heard.add("error " + adsId);
		}
	};

	@Before
	public void setUp() {
		admob.mainActivity = Robolectric.setupActivity(Activity.class);
		admob.mainContext = admob.mainActivity;
		admob.admobappid = "app";
		MediationTestSuite.launchedFrom = null;
	}

	@Test
	public void initReachesTheCallback() {
		admob.initAdmob(() -> heard.add("init"));
		assertEquals(List.of("init"), heard);
	}

	@Test
	public void loadAnswersLoadedOrError() {
		admob.LoadAdmobAds("unit1", loaded);
		admob.LoadAdmobAds("", loaded);
		// Only an empty ad unit id fails to load; the error entry carries that id, so it reads
		// "error " with nothing after it.
		assertEquals(List.of("loaded unit1", "error "), heard);
	}

	@Test
	public void showAfterALoadOpensRewardsAndCloses() {
		// The first show comes before any load and adds nothing. After the load, showing opens the
		// ad, rewards and closes it at once, and each step arrives as a "|"-joined string, with
		// the reward as "10,coins".
		admob.showAdmob("unit1", heard::add);
		admob.LoadAdmobAds("unit1", loaded);
		admob.showAdmob("unit1", heard::add);
		assertEquals(List.of("loaded unit1", "admob_open|unit1", "admob_UserEarnedReward|unit1|10,coins", "admob_close|unit1"),
				heard);
	}

	@Test
	public void anEmptyAppIdCallsNothing() {
		admob.admobappid = "";
		admob.initAdmob(() -> heard.add("init"));
		admob.LoadAdmobAds("unit1", loaded);
		admob.showAdmob("unit1", heard::add);
		admob.LauchAdmobTest();
		assertEquals(List.of(), heard);
		assertNull(MediationTestSuite.launchedFrom);
	}

	@Test
	public void testSuiteIsLaunched() {
		admob.LauchAdmobTest();
		// assertSame requires the suite to be launched from the proxy's own mainContext.
		assertSame(admob.mainContext, MediationTestSuite.launchedFrom);
	}
}
