/*
 * Stand-in for Google's Mobile Ads SDK, an ad service that is not rebuilt here: a rewarded ad loads, or fails for an empty ad unit id;
 * showing a loaded ad opens it, rewards the user with 10 coins and closes it.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Load and show answer synchronously, with a fixed 10-coin reward; Google's RewardedAd loads over
 * the network and answers later.
 */
public class RewardedAd {
	private final String adUnitId;
	private boolean loaded;

	public RewardedAd(Context context, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
		loaded = !adUnitId.isEmpty();
		if (loaded) {
			callback.onRewardedAdLoaded();
		} else {
			callback.onRewardedAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public ResponseInfo getResponseInfo() {
		return new ResponseInfo();
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		loaded = false;
		callback.onRewardedAdOpened();
		callback.onUserEarnedReward(new RewardItem(10, "coins"));
		callback.onRewardedAdClosed();
	}
}
