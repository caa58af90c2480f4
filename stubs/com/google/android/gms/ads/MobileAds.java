/* Stand-in for Google's Mobile Ads SDK, an ad service that is not rebuilt here: initialisation completes at once with one adapter ready. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class MobileAds {
	/**
	 * Calls the listener at once; Google's SDK answers asynchronously.
	 */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		Map<String, AdapterStatus> adapters = Map.of("stand-in", new AdapterStatus("ready", 0));
		listener.onInitializationComplete(() -> adapters);
	}
}
