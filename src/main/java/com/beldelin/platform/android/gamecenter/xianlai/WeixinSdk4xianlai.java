/*
 * Runs a WeChat-backed login for the xianlai channel through one lazily created shared instance.
 * doLogin throttles repeated taps, checks that WeChat is installed and supports the API, and then
 * calls loginWithCode with an empty code. loginWithCode decrypts a token cached in the
 * "beldelin.xianlai" preferences: with neither a code nor a token it starts an activity through
 * activityControl, otherwise it sends a JSON payload to Beldelin.thirdPartyLogin. releaseLogin
 * clears the singleton, so the next instance() call starts with fresh state.
 */
package com.beldelin.platform.android.gamecenter.xianlai;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.common.BeldelinActivityControl;
import com.beldelin.platform.android.common.BeldelinActivityUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeixinSdk4xianlai {
	final static String weixinAppId = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.weixin_appid");
	private final static String xlAppId = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.xlAppid");
	private final static String xlClientId = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.xlClientId");
	private final static String xlChId = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.xlChId");
	private final static String xlSubChId = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.xlSubChId");
	static WeixinSdk4xianlai sInstance = null;

	/**
	 * Not synchronized; after releaseLogin nulls sInstance, the next call builds a new object with
	 * default fields.
	 */
	public static WeixinSdk4xianlai instance() {
		if(sInstance==null){
			sInstance = new WeixinSdk4xianlai();
		}
		return sInstance;
	}

	private WeixinSdk4xianlai() {
	}

	IWXAPI wxApi;
	Context context;
	Activity activity;
	Beldelin.LoginListener loginListener;
	int loginState = 0; // 0-未登录,1:微信登录

	Long lastLoginTime = 0L;

	BeldelinActivityControl activityControl = new WeixinActivityControl(this);
	public Handler handler = new WeixinLoginHandler(this, Looper.getMainLooper());

	static int resetLoginState(WeixinSdk4xianlai sdk) {
		sdk.loginState = 0;
		return 0;
	}

	public void doLogin(Context context,
			Beldelin.LoginListener loginListener) {
		// A string literal is interned, so every caller shares this lock, which guards only the
		// throttle check and the timestamp update. Example: a last attempt at 10,000 ms and a call
		// at 10,800 give 800, which is at most 1000, so -1000 is reported; a call at 11,001 goes
		// on.
		synchronized ("beldelin.xianlai") {
			long currentTime = System.currentTimeMillis();
			if (lastLoginTime > 0L && (currentTime - lastLoginTime) <= 1000L) {
				loginListener.onComplete(-1000, "连续点击错误", null);
				return;
			}
			lastLoginTime = System.currentTimeMillis();
		}

		// Set before the WeChat checks, so it stays 1 even when one of them reports an error.
		loginState = 1;
		this.context = context;
		this.loginListener = loginListener;
		wxApi = WXAPIFactory.createWXAPI(context, weixinAppId);
		if (!wxApi.isWXAppInstalled()) {
			loginListener.onComplete(-100, "微信没有安装或者版本太低，请下载安装新版后重试。", null);
		} else if (!wxApi.isWXAppSupportAPI()) {
			loginListener.onComplete(-101, "微信版本太低，请下载安装新版后重试。", null);
		} else {
			loginWithCode("");
		}
	}

	final void loginWithCode(String code) {
		BeldelinToastUtil.showProgressDialog(context, "", "请稍后...");
		// Wall clock minus uptime estimates the boot instant. For example, 1,000,050,000 ms minus
		// 50,000 ms gives 1,000,000,000, and dividing by 10000 gives 100,000.
		long time = (System.currentTimeMillis() - SystemClock
				.uptimeMillis()) / 10000L; // 机器启动时间，以10秒为单位
		String preimage = Build.BOARD + Build.PRODUCT + time;
		// Decryption depends on this device's board and product fields and on the boot bucket, so
		// the key changes after a reboot.
		String key = BeldelinUtil.md5(preimage);// deviceBoard+deviceProduct+time
		String cachedWxToken = BeldelinUtil.decrypt(context.getSharedPreferences("beldelin.xianlai", 
				Context.MODE_PRIVATE)
				.getString("wxToken", null), key);
		// With an empty code, the cached token alone picks the payload branch; the token itself is
		// never added to the payload.
		if (TextUtils.isEmpty(code) && TextUtils.isEmpty(cachedWxToken)) {
			BeldelinActivityUtil.start(context, activityControl);
		} else {
			// { appId :"", code :"", deviceType :"0", clientType :"2", deviceId :"",
			// clientId :"", chId :"", subChId :"" }
			List<Object> params = new ArrayList<Object>();
			// Each entry is a key":"value fragment without its outer quotes. Its final form comes
			// from BeldelinUtil.objectToJson inside listToJson.
			params.add("appId\":\""+xlAppId);
			params.add("code\":\""+code);
			params.add("deviceType\":\"0");
			params.add("clientType\":\"2");
			params.add("deviceId\":\""+BeldelinUtil.getDeviceUuid(context));
			params.add("clientId\":\""+xlClientId);
			params.add("chId\":\""+xlChId);
			params.add("subChId\":\""+xlSubChId);
			String thirdpartyLoginSign = listToJson(params, "wx");
			BeldelinUtil.logd("beldelin.xianlai", "xianlai_login_sign:" + thirdpartyLoginSign);
			Beldelin.thirdPartyLogin(context, thirdpartyLoginSign, "xianlai",
					Beldelin.isDebug(), new WeixinThirdPartyLoginCallback(this,code));
		}
	}

	/**
	 * Joins the objectToJson output of each item with commas inside {"<prefix>":{...}}. With
	 * prefix "wx" and items A and B this gives {"wx":{A,B}}; a null or empty list gives {"wx":{}}.
	 */
	public static String listToJson(List<?> data,String prefix) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"" + prefix + "\":{");
		if(data!=null && data.size()>0){
			Iterator<?>  it = data.iterator();
			while(it.hasNext()){
				Object obj = it.next();
				sb.append(BeldelinUtil.objectToJson(obj));
				sb.append(",");
			}
			sb.setCharAt(sb.length()-1, '}');
		}else{
			sb.append("}");
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Removes only the cached token, so the next empty-code login starts the activity again;
	 * commit writes synchronously.
	 */
	public void logout(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences("beldelin.xianlai", 
				Context.MODE_PRIVATE);
		Editor edit = sPreferences.edit();
		edit.remove("wxToken");
		edit.commit();
	}

	/**
	 * Needs the wxApi that doLogin created. The state is an MD5 over lastLoginTime, so it differs
	 * between accepted attempts.
	 */
	static void sendAuthRequest(WeixinSdk4xianlai sdk) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = BeldelinUtil.md5("weixin_sdk_" + sdk.lastLoginTime);
		sdk.wxApi.sendReq(req);
	}

	/**
	 * Always returns false. The stored activity is finished only when it is set and not already
	 * finishing.
	 */
	static boolean releaseLogin(WeixinSdk4xianlai sdk) {
		sdk.wxApi = null;
		sInstance = null;
		BeldelinToastUtil.hideProgressDialog();
		Activity activity = sdk.activity;
		if (activity != null && !activity.isFinishing()) {
			sdk.activity.finish();
		}
		return false;
	}
}
