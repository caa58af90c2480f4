/* Stand-in for the RSDK's pay request (leishen): the fields the adapter sets. */
package com.rsdk.framework.controller.info;

public class ProductInfo {
	public String price, productName, productId, coinNum, productCount, productType, zoneId, gameUserId,
			roleUserName, roleLevel, roleVipLevel, currency, privateData;

	public void setPrice(String value) { price = value; }
	public void setProductName(String value) { productName = value; }
	public void setProductId(String value) { productId = value; }
	public void setCoinNum(String value) { coinNum = value; }
	public void setProductCount(String value) { productCount = value; }
	public void setProductType(String value) { productType = value; }
	public void setZoneId(String value) { zoneId = value; }
	public void setGameUserId(String value) { gameUserId = value; }
	public void setRoleUserName(String value) { roleUserName = value; }
	public void setRoleLevel(String value) { roleLevel = value; }
	public void setRoleVipLevel(String value) { roleVipLevel = value; }
	public void setCurrency(String value) { currency = value; }
	public void setPrivateData(String value) { privateData = value; }
}
