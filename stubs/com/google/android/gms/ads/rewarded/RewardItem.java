/* Stand-in for Google's Mobile Ads SDK, an ad service that is not rebuilt here: the reward a user earned. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
	private final int amount;
	private final String type;

	public RewardItem(int amount, String type) {
		this.amount = amount;
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public String getType() {
		return type;
	}
}
