/* Stand-in for the U8 SDK's pay request (maowan): the fields the adapter sets. */
package com.u8.sdk;

public class PayParams {
	public int buyNum, price, coinNum, roleLevel;
	public String extension, orderID, productId, productName, productDesc, roleId, roleName, serverId, serverName,
			vip, payNotifyUrl;

	public void setBuyNum(int value) { buyNum = value; }
	public void setPrice(int value) { price = value; }
	public void setCoinNum(int value) { coinNum = value; }
	public void setRoleLevel(int value) { roleLevel = value; }
	public void setExtension(String value) { extension = value; }
	public void setOrderID(String value) { orderID = value; }
	public void setProductId(String value) { productId = value; }
	public void setProductName(String value) { productName = value; }
	public void setProductDesc(String value) { productDesc = value; }
	public void setRoleId(String value) { roleId = value; }
	public void setRoleName(String value) { roleName = value; }
	public void setServerId(String value) { serverId = value; }
	public void setServerName(String value) { serverName = value; }
	public void setVip(String value) { vip = value; }
	public void setPayNotifyUrl(String value) { payNotifyUrl = value; }
}
