/* Stand-in for Google's mediation test suite, which admobProxy finds by reflection: it keeps the context it was launched from. */
package com.google.android.ads.mediationtestsuite;

import android.content.Context;

public class MediationTestSuite {
	public static Context launchedFrom;

	/**
	 * This only records the context; Google's launch opens the test suite screen.
	 */
	public static void launch(Context context) {
		launchedFrom = context;
	}
}
