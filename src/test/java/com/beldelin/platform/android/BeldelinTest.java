/*
 * Checks on the leishen channel that server failures reach the game's listeners, after setUp has
 * initialised the proxy.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class BeldelinTest extends ChannelTestBase {

	@Before
	public void setUp() throws Exception {
		start("leishen", bundle("Beldelin.leishen.appKey", "key"));
		proxy.init(activity, initCallback);
	}

	@Test
	public void aServerThatCannotBeReachedIsAnsweredToTheListener() throws Exception {
		server.stop();
		login();
		// Index 1, because the init answer from setUp is heard first.
		assertEquals("login -1 null", heard.get(1));
	}

	@Test
	public void theServersRefusalsReachTheListeners() throws Exception {
		// Calling Beldelin directly with sign {} skips the SDK login; the expected answer is code
		// 1 with null data.
		Beldelin.thirdPartyLogin(activity, "{}", "leishen", false, loginListener);
		await(2);
		proxy.purchase(activity, "gems", 600, 60, "dev", purchaseListener);
		await(3);
		assertEquals(List.of("init 0", "login 1 null", "purchase 1 refused"), heard);
	}
}
