/* Stand-in for Google's Mobile Ads SDK, an ad service that is not rebuilt here: what answered an ad request. */
package com.google.android.gms.ads;

public class ResponseInfo {
	/**
	 * Fixed name; Google's gives the answering adapter's class.
	 */
	public String getMediationAdapterClassName() {
		return "stand-in";
	}
}
