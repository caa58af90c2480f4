/*
 * Holds no listener of its own and reads impl.loginListener each time the SDK answers, so the
 * adapter must store the game's listener before each login. A successful login sends userId and
 * token as a sign to the Beldelin server through thirdPartyLogin. A failed login reports
 * SFOnlineHelper.FAIL with null data. A logout passes the SDK's custom parameters as text to the
 * proxy's logoutListener.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinUtil;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.util.ArrayList;
import java.util.List;

/** Registered once by init: checks each login with the Beldelin server and hands an SDK logout to the game. */
class LoginCallback implements SFOnlineHelper.LoginListener {
	private final BeldelinProxyStubImpl4yijie impl;
	private final Activity activity;

	LoginCallback(BeldelinProxyStubImpl4yijie impl, Activity activity) {
		this.impl = impl;
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(String userId, String token) {
		List<String> list = new ArrayList<String>();
		list.add("userId\":\"" + userId);
		list.add("token\":\"" + token);
		Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "yijie", Beldelin.isDebug(), impl.loginListener);
	}

	@Override
	public void onLoginFailed(String reason) {
		impl.loginListener.onComplete(SFOnlineHelper.FAIL, reason, null);
	}

	@Override
	public void onLogout(Object customParams) {
		if (BeldelinProxy.getInstance().logoutListener != null) {
			BeldelinProxy.getInstance().logoutListener.onLogout(String.valueOf(customParams));
		}
	}
}
