/*
 * Connects the Beldelin platform calls to the U8Platform channel SDK and forwards activity
 * lifecycle, intent and permission callbacks to U8SDK, with new intents also sent to KPSuperSDK.
 * init stores the activity and the numeric app id from metadata and registers
 * InitCallbackListener. doLogin stores the listener and triggers the channel login, and
 * doBeldelinLogin turns a channel UToken into a JSON login request. A purchase shows a progress
 * dialog and fetches an order id under "maowan"; OrderCallbackListener then calls doPay, which
 * builds PayParams from the bundle and serverName saved by the last submitRoleInfo.
 */
package com.beldelin.platform.android.gamecenter.maowan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.kaopu.supersdk.api.KPSuperSDK;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges BeldelinProxyStub to U8Platform and forwards lifecycle calls to U8SDK. doPay reads role
 * data from the bundle and serverName stored by the last submitRoleInfo.
 */
public class BeldelinProxyStubImpl4maowan implements BeldelinProxyStub {

	BeldelinProxy proxy;
	Activity activity;
	/**
	 * U8Platform.login is given no listener, so the Beldelin listener is kept here for later use.
	 */
	Beldelin.LoginListener loginListener;
	/**
	 * Replaced on every purchase call.
	 */
	Beldelin.PurchaseDialogListener purchaseListener;

	/**
	 * Bundle.getInt gives 0 when the key is missing.
	 */
	int appId;

	/**
	 * Rebuilt on every submitRoleInfo.
	 */
	private UserExtraData extraData;
	String serverName;

	/**
	 * Starts empty, so doPay falls back to its defaults before any role submission; submitRoleInfo
	 * replaces it with the caller's own bundle object.
	 */
	Bundle roleBundle = new Bundle();

	@Override
	public void init(Activity activity, final Beldelin.initCallback callback) {
		proxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "init");
		this.activity = activity;
		appId = proxy.getMetaData().getInt("Beldelin.maowan.appId");
		// InitCallbackListener receives the activity as well as this stub and the Beldelin
		// callback.
		U8Platform.getInstance().init(activity,new InitCallbackListener(this,callback,activity));
	}

	@Override
	public void doLogin(final Activity activity, Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "login");
		loginListener = listener;
		U8Platform.getInstance().login(activity);
	}

	@Override
	public void reLogin(final Activity activity, Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "relogin");
		// Re-login is done by logging out of the channel; the listener argument is not stored.
		U8Platform.getInstance().logout();
	}

	@Override
	public void purchase(final Activity activity, final String productName, final int productPrice, final int productCount,
			final String developerInfo, Beldelin.PurchaseDialogListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "purchase:" + productName + "," + productPrice + "," + productCount + ","
				+ developerInfo);
		purchaseListener = listener;

		Beldelin.prepareSingleChannelPurchase(activity, developerInfo, listener);

		// The dialog is shown before the asynchronous order request and is not closed in this
		// method.
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		Beldelin.getOrder("maowan", new OrderCallbackListener(this,activity,productPrice, productName, productCount, listener));


	}

	public void submitRoleInfo(final Activity activity, final Bundle data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "submitRoleInfo" + data.toString());

		int dataType;
		// "createRole" maps to 2 and "upgrade" to 4; any other value, or a missing submitType,
		// maps to 3.
		if (!data.containsKey("submitType")) {
			BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "beldelin err：please set SUBMIT_TYPE");
			dataType = 3; // 进入游戏
		} else {
			String submitType = data.getString("submitType");
			if ("createRole".equals(submitType)) { // 创建角色
				dataType = 2;
			} else {
				if ("upgrade".equals(submitType)) {
					dataType = 4; // 升级
				} else {
					dataType = 3; // 进入游戏
				}
			}
		}
		extraData = new UserExtraData();

		int moneyNum = 0;
		if (data.containsKey("roleBalance")) {
			// Read with get rather than getString, so the raw value of whatever type it has is
			// handed to BeldelinUtil.parseInt.
			moneyNum = BeldelinUtil.parseInt(data.get("roleBalance"));
		}

		// When keys are absent the defaults are 1 for create time, role id and level, "" for name
		// and "0" for VIP.
		long roleCreateTime = 1;
		if (data.containsKey("roleCTime")) {
			roleCreateTime = data.getLong("roleCTime");
		}

		String roleID = "1";
		String roleName = "";
		String roleLevel = "1";
		String vip = "0";
		if (data.containsKey("roleId")) {
			roleID = data.getString("roleId");
		}
		if (data.containsKey("roleName")) {
			roleName = data.getString("roleName");
		}
		if (data.containsKey("roleLevel")) {
			roleLevel = data.getString("roleLevel");
		}
		if (data.containsKey("vipLevel")) {
			vip = data.getString("vipLevel");
		}

		// A zoneName in the bundle replaces the default "s" plus server id, e.g. server 12 gives
		// "s12".
		serverName = "s" + Beldelin.getServerId();
		if (data.containsKey("zoneName")) {
			serverName = data.getString("zoneName");
		}

		extraData.setDataType(dataType);
		extraData.setMoneyNum(moneyNum);
		extraData.setRoleCreateTime(roleCreateTime);
		extraData.setRoleID(roleID);
		extraData.setRoleName(roleName);
		extraData.setRoleLevel(roleLevel);
		// The level-up time is the current time in whole seconds and is stamped on every
		// submission, whatever its type.
		extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
		// The server id must be numeric text, otherwise Integer.parseInt throws
		// NumberFormatException before roleBundle is saved or anything is submitted.
		extraData.setServerID(Integer.parseInt(Beldelin.getServerId()));
		extraData.setServerName(serverName);
		extraData.setVip(vip);

		// Saved so later doPay calls read this role's id, level, name, VIP and balance.
		roleBundle = data;
		U8Platform.getInstance().submitExtraData(extraData);


	}

	@Override
	public void exit(Activity activity, final Beldelin.ExitCallback callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "exit");
		// ExitCallbackListener relays the exit outcome to the Beldelin callback.
		U8Platform.getInstance().exitSDK(new ExitCallbackListener(this,callback));
		
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "onCreate");
	}

	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "onStart");
		U8SDK.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "onStop");
		U8SDK.getInstance().onStop();
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "onResume");
		U8SDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "onPause");
		U8SDK.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "onRestart");
		U8SDK.getInstance().onRestart();
	}

	@Override
	public void onDestroy(Activity activity) {
		U8SDK.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		// New intents are forwarded to both SDKs.
		U8SDK.getInstance().onNewIntent(intent);
		KPSuperSDK.onNewIntent(intent);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	// Verifies the channel login token with the Beldelin server.
	void doBeldelinLogin(Activity activity, UToken token) {
		// Prefixing "" turns the user id into text.
		String userId = "" + token.getUserID();
		String tokenValue = token.getToken();
		List<String> list = new ArrayList<String>();
		// Each entry is a key and value with only the inner quote pair built in, e.g. appId 1001
		// gives appId":"1001; BeldelinUtil.listToJson joins the entries.
		list.add("appId\":\"" + appId);
		list.add("userId\":\"" + userId);
		list.add("token\":\"" + tokenValue);
		// The verification result goes to ThirdPartyLoginListener, which also gets this stub.
		Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "maowan", Beldelin.isDebug(), new ThirdPartyLoginListener(this));
	}

	// Called once an order id has been obtained; starts the channel payment.
	void doPay(Activity activity, String productName, int productPrice, String orderId) {
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "doPay");
		String currencyName = proxy.getMetaData().getString("Beldelin.maowan.currencyname");
		PayParams params = new PayParams();
		// The buy count is always 1; the configured currency name becomes the product name and the
		// game's product name becomes the description.
		params.setBuyNum(1);
		// Joins the order id and app id with three underscores, e.g. order 123 and app 1001 give
		// "123___1001".
		params.setExtension(orderId + "___" + appId);
		params.setOrderID(orderId);
		params.setPrice(productPrice);
		params.setProductId(String.valueOf(productPrice));
		params.setProductName(currencyName);
		params.setProductDesc(productName);
		// The coin number is the role balance from the last submitted bundle, not a value derived
		// from the price; it is 0 when absent.
		params.setCoinNum(roleBundle.containsKey("roleBalance")
				? BeldelinUtil.parseInt(roleBundle.get("roleBalance")) : 0);
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setCoinNum");
		params.setRoleId(roleBundle.containsKey("roleId") ? roleBundle.getString("roleId") : "1");
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setRoleId");
		// The role level must parse as an integer, or NumberFormatException stops the method
		// before any payment starts.
		params.setRoleLevel(Integer.parseInt(roleBundle.containsKey("roleLevel")
				? roleBundle.getString("roleLevel") : "1"));
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setRoleLevel");
		params.setRoleName(roleBundle.containsKey("roleName") ? roleBundle.getString("roleName") : "");
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setRoleName");
		params.setServerId(Beldelin.getServerId());
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setServerId");
		params.setServerName(serverName);
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setServerName");
		String vip = "0";
		if (roleBundle.containsKey("vipLevel")) {
			vip = roleBundle.getString("vipLevel");
		}
		params.setVip(vip);
		BeldelinUtil.logd("KunlunProxyStubImpl4maowan", "setVip");
		params.setPayNotifyUrl("http://pay.example/proxy/maowan/payinterface.php");
		// No listener is passed to pay; the purchase listener stays in purchaseListener.
		U8Platform.getInstance().pay(activity, params);
	}
}
