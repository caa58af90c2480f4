/* Stand-in for the Kaopu SDK (maowan): it keeps the last intent it was given. */
package com.kaopu.supersdk.api;

import android.content.Intent;

public class KPSuperSDK {
	public static Intent lastIntent;

	public static void onNewIntent(Intent intent) {
		lastIntent = intent;
	}
}
