/*
 * Adapts the generic proxy calls to SMPlatformManager for the xiao7 channel. init must run first:
 * it reads appKey and payId from metadata and creates the manager that doLogin, reLogin, purchase
 * and exit use. purchase turns the stored role data into order extension fields and asks Beldelin
 * for an order, giving the callback the amount in whole yuan. doPay builds a PayInfo from the same
 * role data plus an order id and sign. The lifecycle hooks only log.
 */
package com.beldelin.platform.android.gamecenter.xiao7;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.smwl.smsdk.app.SMPlatformManager;
import com.smwl.smsdk.bean.PayInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the Beldelin proxy calls to SMPlatformManager. Purchases depend on role data stored by
 * submitRoleInfo.
 */
public class BeldelinProxyStubImpl4xiao7 implements BeldelinProxyStub {

	BeldelinProxy proxy;

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		proxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "init");
		String appKey = proxy.getMetaData().getString("Beldelin.Xiao7.appKey");
		// Bundle.getInt yields 0 when the key is missing.
		payId = proxy.getMetaData().getInt("Beldelin.Xiao7.payId");
		platformManager = SMPlatformManager.getInstance();
		platformManager.init(activity, appKey,	new InitCallback(this, callback));
				
	}

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "login");
		// The login result comes back through LoginCallback, which holds the activity and the
		// listener.
		platformManager.Login(activity, new LoginCallback(this, activity, loginListener));
	}

	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "logout");
		// Only logs out of the SDK; the listener argument is not used here.
		platformManager.loginOut();
	}

	@Override
	public void purchase(Activity activity, String paycode, int amountFen,
			int coinAmount, final String developerInfo,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "purchase:" + paycode + "," + amountFen + "," + coinAmount + "," + developerInfo);
		Beldelin.prepareSingleChannelPurchase(activity, developerInfo, purchaseDialogListener);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		// Integer division drops the fen remainder: 650 gives 6, which "#.00" formats as "6.00";
		// 99 gives 0, which formats as ".00".
		int amount = amountFen/100;
		DecimalFormat df = new DecimalFormat("#.00");
		// Without role data from submitRoleInfo no order is requested; the steps above have
		// already run.
		if(roleInfo==null){
			return;
		}
		List<Object> params = new ArrayList<Object>();
		params.add("payId\":\""+payId);
		params.add("game_area\":\""+Beldelin.getServerId());
		params.add("game_guid\":\""+gameGuid);
		params.add("game_level\":\""+roleInfo.getString("roleLevel"));
		params.add("game_price\":\""+df.format(amount));
		params.add("game_role_id\":\""+roleInfo.getString("roleId"));
		params.add("game_role_name\":\""+roleInfo.getString("roleName"));
		params.add("notify_id\":\"-1");
		params.add("subject\":\""+paycode);
		// The extension fields are stored before getOrder, which is given the amount in yuan.
		Beldelin.setPayOrderExt(params);
		Beldelin.getOrder("xiao7",
				new OrderCallback(this,activity, amount, paycode, purchaseDialogListener));
	}
	
	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "exit");
		platformManager.exitApp(new ExitCallback(this, exitCallback));
	}
	int payId;

	String gameGuid ;

	/**
	 * Replaced on each submitRoleInfo call; purchase and doPay read roleLevel, roleId and roleName
	 * from it.
	 */
	Bundle roleInfo ;

	SMPlatformManager platformManager;

	/**
	 * Keeps the caller's Bundle reference itself rather than reading fields out of it, so later
	 * changes to that Bundle show up in payments.
	 */
	public void submitRoleInfo(Activity activity, Bundle bundle) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", bundle.toString());
		roleInfo = bundle;
	}

	/**
	 * This hook and the other lifecycle hooks only log; none of them is forwarded to the SDK.
	 */
	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onCreate");
		
	}
	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onStop");
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onResume");
		
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onPause");
		
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onRestart");
		
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onDestroy");
	}
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);

	}

	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onStart");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		BeldelinUtil.logd("KunlunProxyStubImpl4xiao7", "onNewIntent");
	}

	/**
	 * amount is already in yuan and is formatted the same way as in purchase, so the price matches
	 * the order fields. roleInfo must have been set. PayCallback keeps the order id.
	 */
	static void doPay(BeldelinProxyStubImpl4xiao7 impl, Activity activity, int amount, String subject,
			String gameOrderId, String gameSign, String extendsInfoData,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		PayInfo info = new PayInfo();
		info.extends_info_data = extendsInfoData;
		info.game_area = Beldelin.getServerId();
		info.game_level = impl.roleInfo.getString("roleLevel");
		info.game_role_id = impl.roleInfo.getString("roleId");
		info.game_role_name = impl.roleInfo.getString("roleName");
		info.game_guid = impl.gameGuid;
		info.game_orderid = gameOrderId;
		info.game_price = new DecimalFormat("#.00").format(amount);
		info.notify_id = "-1";
		info.subject = subject;
		info.game_sign = gameSign;
		impl.platformManager.Pay(activity, info, new PayCallback(impl, purchaseDialogListener, gameOrderId));
	}
}
