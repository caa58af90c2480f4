/*
 * Connects the Beldelin game-platform calls to the RSDKPlatform channel SDK and forwards most
 * activity lifecycle calls to it unchanged. init reads the app key, secret and private key from
 * the proxy metadata and starts the platform, and listener classes deliver the login, exit and
 * payment results. A purchase first asks Beldelin for an order id under the "leishen" channel, and
 * the order callback then calls doPay. doPay builds the channel ProductInfo from the price
 * together with the role fields and analyticsInfo left by submitRoleInfo. init must run before
 * doLogin, exit and doPay, because they use the platform and proxy fields it sets.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinUtil;
import com.rsdk.framework.controller.impl.RSDKPlatform;
import com.rsdk.framework.controller.info.AnalyticsInfo;
import com.rsdk.framework.controller.info.ProductInfo;

/**
 * Bridges BeldelinProxyStub to RSDKPlatform. The role fields hold the last values from
 * submitRoleInfo and are reused by doPay, so they stay "" until a role is submitted.
 */
public class BeldelinProxyStubImpl4leishen implements BeldelinProxyStub {
	/**
	 * Set by init from metadata, then appended to each payment's private data after the order id.
	 */
	String appKey;
	boolean debugMode = false;
	BeldelinProxy proxy;
	String roleId = "";
	String roleLevel = "";
	String roleName = "";
	String vipLevel = "";
	/**
	 * Starts as an empty record; submitRoleInfo replaces it, and doPay adds order fields to
	 * whichever instance is current.
	 */
	AnalyticsInfo analyticsInfo = new AnalyticsInfo();
	/**
	 * Copied into each analytics record built by submitRoleInfo.
	 */
	String platformUserId = "";
	private RSDKPlatform platform;

	private Beldelin.LoginListener loginListener;

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		proxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "init");
		// Bundle.getBoolean gives false when the key is absent, so debug mode is off unless
		// configured.
		debugMode = proxy.getMetaData().getBoolean("Beldelin.debugMode");

		platform = RSDKPlatform.getInstance();
		appKey = proxy.getMetaData().getString("Beldelin.leishen.appKey");
		String appSecret = proxy.getMetaData().getString("Beldelin.leishen.appSecret");
		String privateKey = proxy.getMetaData().getString("Beldelin.leishen.privateKey");
		// Missing metadata keys reach the platform as null; InitCallbackListener gets both this
		// stub and the Beldelin callback to report the init result.
		platform.init(activity, appKey, appSecret, privateKey, new InitCallbackListener(this, callback));

	}

	@Override
	public void doLogin(final Activity activity, final Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "login");
		// Stored first so the field passed on the next line is this call's listener, not one from
		// an earlier login.
		this.loginListener = listener;
		platform.login("", new LoginCallbackListener(this, activity, loginListener));
	}

	@Override
	public void reLogin(final Activity activity, final Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "logout");
		// Re-login is done by an account switch on the channel SDK; the activity and listener
		// arguments are not used here.
		RSDKPlatform.getInstance().accountSwitch();
	}

	@Override
	public void purchase(final Activity activity, final String productName, final int productPrice, final int productCount,
			final String developerInfo, final Beldelin.PurchaseDialogListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "purchase:" + productName + "," + productPrice + "," + productCount + ","
				+ developerInfo);
		// The order id arrives asynchronously, so OrderCallbackListener carries the price, name
		// and count needed to call doPay once it is known; developerInfo is only logged.
		Beldelin.getOrder("leishen", new OrderCallbackListener(this, activity, productPrice, productName, productCount, listener));

	}

	public void submitRoleInfo(Activity activity, Bundle roleInfo) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "submitRoleInfo");
		// Only keys present in the bundle overwrite the stored role fields, so a partial bundle
		// keeps the earlier values.
		if (roleInfo.containsKey("roleId")) {
			roleId = roleInfo.getString("roleId");
		}
		if (roleInfo.containsKey("roleName")) {
			roleName = roleInfo.getString("roleName");
		}
		if (roleInfo.containsKey("roleLevel")) {
			roleLevel = roleInfo.getString("roleLevel");
		}
		if (roleInfo.containsKey("vipLevel")) {
			vipLevel = roleInfo.getString("vipLevel");
		}
		String roleCTime = "";
		if (roleInfo.containsKey("roleCTime")) {
			// roleCTime is read as a long and sent as its decimal text, e.g. 1700000000 becomes
			// "1700000000"; when it is absent the registration time is empty.
			roleCTime = String.valueOf(roleInfo.getLong("roleCTime"));
		}

		// A fresh record on each call drops any order fields that doPay added to the previous one.
		analyticsInfo = new AnalyticsInfo();
		analyticsInfo.setPlatformUserID(platformUserId);
		analyticsInfo.setGameUserID(roleId);//游戏中用户id
		analyticsInfo.setGameUserName(roleName);//用户游戏角色名
		analyticsInfo.setRoleLevel(roleLevel);//用户游戏角色等级
		analyticsInfo.setRoleVipLevel(vipLevel);//用户游戏角色VIP等级
		analyticsInfo.setZoneID(Beldelin.getServerId());//服务器ID
		analyticsInfo.setZoneName("s" + Beldelin.getServerId());//服务器名字
		analyticsInfo.setRegistTimestamp(roleCTime);//角色在本游戏第一次创建的时间
		// Without submitType the record is sent as a login event; any submitType value, whatever
		// it says, sends it as a registration event.
		if (!roleInfo.containsKey("submitType")) {
			BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "beldelin err：please set SUBMIT_TYPE");
			RSDKPlatform.getInstance().loginAnalytics(analyticsInfo);
		} else {
			RSDKPlatform.getInstance().registAnalytics(analyticsInfo);
		}
	}

	@Override
	public void exit(Activity activity,final Beldelin.ExitCallback callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "exit");
		platform.exit(new ExitCallbackListener(this,callback));
		// The toolbar is hidden right after exit is requested, without waiting for the exit
		// callback.
		RSDKPlatform.getInstance().hideToolBar();
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onCreate");

	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onStop");
		RSDKPlatform.getInstance().onStop();
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onResume");
		RSDKPlatform.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onPause");
		RSDKPlatform.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onRestart");
		RSDKPlatform.getInstance().onRestart();
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onDestroy");
		RSDKPlatform.getInstance().onDestory(); // onDestroy
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode
				+ ",data=" + data);
		RSDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onNewIntent");
		RSDKPlatform.getInstance().onNewIntent(intent);
	}

	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onStart");
		RSDKPlatform.getInstance().onStart();
	}

	// Called once an order id has been obtained; starts the channel payment.
	void doPay(int productPrice, String productName, String orderId, int productCount,
			Beldelin.PurchaseDialogListener listener) {
		ProductInfo info = new ProductInfo();
		info.setPrice(String.valueOf(productPrice));
		info.setProductName(productName);
		// The product id is the price as text, so two products with the same price share an id.
		info.setProductId(String.valueOf(productPrice));
		// Integer division, e.g. price 100 with count 3 gives 33 coins; productCount must be
		// non-zero or this throws ArithmeticException.
		int coinNum = productPrice / productCount;
		info.setCoinNum("" + coinNum);
		// The count sent is fixed at 1 while the price stays the full productPrice.
		info.setProductCount("1");
		String productType;
		// The metadata key named productName supplies the product type, defaulting to empty.
		if (proxy.getMetaData().containsKey("Beldelin.leishen.productName")) {
			productType = proxy.getMetaData().getString("Beldelin.leishen.productName");
		} else {
			productType = "";
		}
		info.setProductType(productType);
		info.setZoneId(Beldelin.getServerId());
		info.setGameUserId(roleId);
		info.setRoleUserName(roleName);
		info.setRoleLevel(roleLevel);
		info.setRoleVipLevel(vipLevel);
		info.setCurrency("CNY");
		// Joins the order id and app key with three underscores, e.g. order 123 and key k give
		// "123___k".
		info.setPrivateData(orderId + "___" + appKey);
		// Before any role submission analyticsInfo is an empty record, so the payment still starts.
		analyticsInfo.setOrderID(orderId);
		analyticsInfo.setPrice("" + productPrice);
		analyticsInfo.setProductCount("1");
		analyticsInfo.setCoinNum("" + coinNum);
		analyticsInfo.setProductType(productType);
		analyticsInfo.setCurrency("CNY");
		// PayCallbackListener relays the payment outcome to the Beldelin purchase listener.
		RSDKPlatform.getInstance().pay(info, new PayCallbackListener(this, listener));
	}

}
