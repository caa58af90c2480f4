/* Stand-in for the U8 SDK's login token (maowan). */
package com.u8.sdk.verify;

public class UToken {
	private final int userID;
	private final String token;

	public UToken(int userID, String token) {
		this.userID = userID;
		this.token = token;
	}

	public int getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}
}
