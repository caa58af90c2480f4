/* Stand-in for Google's Mobile Ads SDK, an ad service that is not rebuilt here: an error that stopped an ad from loading. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(int code, String message) {
		super(code, message);
	}
}
