/*
 * Adapts the generic proxy calls to the SFOnlineHelper SDK for the yijie channel. init gives the
 * SDK an init callback and a single login callback, so doLogin only stores its listener and
 * triggers login. submitRoleInfo normalizes the role Bundle and reports it twice: once as role
 * data, and once as a JSON event chosen by submitType. purchase requests an order from Beldelin,
 * and doPay sends the SDK payment with a quantity of one. Lifecycle hooks other than onCreate and
 * onActivityResult are forwarded to the SDK.
 */
package com.beldelin.platform.android.gamecenter.yijie;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BeldelinProxyStubImpl4yijie implements BeldelinProxyStub {

	/**
	 * Set in init. reLogin reads its logoutListener, so init must run first.
	 */
	BeldelinProxy proxy;

	@Override
	public void init(Activity activity, Beldelin.initCallback initCallback) {
		proxy  = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "init");
		SFOnlineHelper.onCreate(activity, new InitCallback(this, initCallback));
		// The login callback is registered once here rather than on each doLogin call.
		SFOnlineHelper.setLoginListener(activity, new LoginCallback(this, activity));
	}

	/**
	 * Replaced by each doLogin call.
	 */
	Beldelin.LoginListener loginListener;

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "login");
		this.loginListener = loginListener;
		SFOnlineHelper.login(activity, "Login");
	}

	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "relogin");
		SFOnlineHelper.logout(activity, "LoginOut");
		// The game-side logout listener is told "reLogin" only when one is registered.
		if(proxy.logoutListener!=null){
			proxy.logoutListener.onLogout("reLogin");
		}
	}

	@Override
	public void purchase(Activity activity, String paycode, int amountFen,
			int coinAmount, final String developerInfo,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "purchase:" + paycode + "," + amountFen + "," + coinAmount + "," + developerInfo);
		Beldelin.prepareSingleChannelPurchase(activity, developerInfo, purchaseDialogListener);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		// The fen amount and coin count go to OrderCallback, not straight to the SDK.
		Beldelin.getOrder("yijie",
				new OrderCallback(this, activity, paycode, amountFen, coinAmount, purchaseDialogListener));
	}

	public void submitRoleInfo(Activity activity, Bundle bundle) {
		String serverId = Beldelin.getServerId();
		// The default zone name prefixes the server id, so "12" gives "s12"; a zoneName entry
		// replaces it.
		String zoneName = "s" + serverId;
		String roleId = null;
		if (bundle.containsKey("roleId")) {
			roleId = bundle.getString("roleId");
		}

		String roleName = "";
		if (bundle.containsKey("roleName")) {
			roleName = bundle.getString("roleName");
		}
		String roleLevel = "";
		if (bundle.containsKey("roleLevel")) {
			roleLevel = bundle.getString("roleLevel");
		}
		if (bundle.containsKey("zoneName")) {
			zoneName = bundle.getString("zoneName");
		}

		// The server id serves as the zone id. roleId is null when absent, and name and level are
		// empty when absent.
		SFOnlineHelper.setRoleData(activity, roleId, roleName, roleLevel,
				serverId, zoneName);
		String roleCTime = "";
		if (bundle.containsKey("roleCTime")) {
			// Appending the long to "" turns 1500 into "1500". An absent key leaves "", and a
			// non-long value reads as 0.
			roleCTime += bundle.getLong("roleCTime");
		}
		int balance = 0;
		// The emptiness check and the parse both read the raw value, so a number or numeric text is
		// accepted.
		if(bundle.containsKey("roleBalance")
				&& !TextUtils.isEmpty("" + bundle.get("roleBalance"))){
			balance = BeldelinUtil.parseInt(bundle.get("roleBalance"));
		}

		int vipLevel = 0;
		// Bundle.getString returns null for a non-string value, so only a vipLevel stored as text
		// counts; non-numeric text throws NumberFormatException here.
		if (bundle.containsKey("vipLevel")
				&& !TextUtils.isEmpty(bundle.getString("vipLevel"))) {
			vipLevel = Integer.parseInt(bundle
					.getString("vipLevel"));
		}

		String eventName = "enterServer";
		String roleLevelmtime = roleCTime;
		// A missing submitType is logged and sent as enterServer. createRole maps to createrole,
		// and upgrade maps to levelup with the current time as the level-change time; any other
		// value stays enterServer.
		if (!bundle.containsKey("submitType")) {
			BeldelinUtil.logd("KunlunProxyStubImpl4yijie",
					"beldelin err：please set SUBMIT_TYPE");
		} else if ("createRole".equals(bundle
				.getString("submitType"))) {
			eventName = "createrole";
		} else if ("upgrade".equals(bundle
				.getString("submitType"))) {
			roleLevelmtime = System.currentTimeMillis() + "";
			eventName = "levelup";
		}
		JSONObject data = new JSONObject();
		try {
			data.put("roleId", roleId);
			data.put("roleName", roleName);
			data.put("roleLevel", roleLevel);
			data.put("zoneId", serverId);
			data.put("zoneName", zoneName);
			data.put("balance", balance);
			data.put("vip", vipLevel);
			data.put("partName", "无"); 
			data.put("roleCTime", roleCTime);
			data.put("roleLevelMTime", roleLevelmtime);
		} catch (JSONException e) {
			// On a JSONException only the message is logged, and the fields added so far are still
			// sent.
			BeldelinUtil.logd("KunlunProxyStubImpl4yijie", e.getMessage());
		}
		SFOnlineHelper.setData(activity, eventName, data.toString());
	}
	
	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "exit");
		SFOnlineHelper.exit(activity, new ExitCallback(this, exitCallback));
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onCreate");
	}
	/**
	 * Stop, resume, pause, restart and destroy are forwarded to the SDK.
	 */
	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onStop");
		SFOnlineHelper.onStop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onResume");
		SFOnlineHelper.onResume(activity);
		
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onPause");
		SFOnlineHelper.onPause(activity);
		
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onRestart");
		SFOnlineHelper.onRestart(activity);
		
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onDestroy");
		SFOnlineHelper.onDestroy(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);

	}

	/**
	 * unitPrice and callbackInfo come from the caller. The quantity is fixed at 1, and the pay
	 * interface URL is built from the relative path "yijie/payinterface.php".
	 */
	static void doPay(BeldelinProxyStubImpl4yijie impl, Activity activity, String itemName, int unitPrice,
			String callbackInfo, Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yijie", "doPay");
		SFOnlineHelper.pay(activity, unitPrice, itemName, 1, callbackInfo,
				Beldelin.getPayInterfaceUrl("yijie/payinterface.php"),
				new PayCallback(impl, purchaseDialogListener));
	}

}
