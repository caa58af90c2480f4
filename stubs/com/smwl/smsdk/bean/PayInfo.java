/* Stand-in for the SM platform SDK's pay request (xiao7): the fields the adapter sets. */
package com.smwl.smsdk.bean;

public class PayInfo {
	public String extends_info_data, game_area, game_level, game_role_id, game_role_name, game_guid, game_orderid,
			game_price, notify_id, subject, game_sign;
}
