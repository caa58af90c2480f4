/*
 * Drives one session through BeldelinProxy: init, login, role submission, a purchase and exit,
 * printing the newest answer after each step. Meta-data for every channel is set at once, so the
 * same test runs on whichever channel the channel property picks, leishen by default.
 */
package com.beldelin.example;

import android.os.Bundle;

import com.beldelin.platform.android.ChannelTestBase;

import org.junit.Test;

/**
 * The game's part, on the channel that -Dchannel names (see the README): it starts the server
 * stand-in, sets the meta-data and calls the SDK through BeldelinProxy, printing each answer.
 */
public class ExampleGame extends ChannelTestBase {

	@Test
	public void play() throws Exception {
		Bundle metaData = bundle("Beldelin.leishen.appKey", "key", "Beldelin.Xiao7.appKey", "key",
				"Beldelin.maowan.currencyname", "gems");
		metaData.putInt("Beldelin.maowan.appId", 1001);
		metaData.putInt("Beldelin.Xiao7.payId", 7);
		start(System.getProperty("channel", "leishen"), metaData);
		proxy.init(activity, initCallback);
		print(1);
		proxy.doLogin(activity, loginListener);
		print(2);
		proxy.submitRoleInfo(activity, bundle("roleId", "r1", "roleName", "Ann", "roleLevel", "5", "submitType", "createRole"));
		// submitRoleInfo gives no answer, so the purchase answer is the third one heard.
		proxy.purchase(activity, "60 gems", 600, 60, "example", purchaseListener);
		print(3);
		proxy.exit(activity, exitCallback);
		print(4);
	}

	/**
	 * If fewer answers arrive before await gives up, get throws instead of printing.
	 */
	private void print(int answers) throws InterruptedException {
		await(answers);
		System.out.println("answer: " + heard.get(answers - 1));
	}
}
