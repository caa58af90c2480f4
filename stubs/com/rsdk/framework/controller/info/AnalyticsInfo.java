/* Stand-in for the RSDK's analytics record (leishen): the fields the adapter sets. */
package com.rsdk.framework.controller.info;

public class AnalyticsInfo {
	public String platformUserID, gameUserID, gameUserName, roleLevel, roleVipLevel, zoneID, zoneName,
			registTimestamp, orderID, price, productCount, coinNum, productType, currency;

	public void setPlatformUserID(String value) { platformUserID = value; }
	public void setGameUserID(String value) { gameUserID = value; }
	public void setGameUserName(String value) { gameUserName = value; }
	public void setRoleLevel(String value) { roleLevel = value; }
	public void setRoleVipLevel(String value) { roleVipLevel = value; }
	public void setZoneID(String value) { zoneID = value; }
	public void setZoneName(String value) { zoneName = value; }
	public void setRegistTimestamp(String value) { registTimestamp = value; }
	public void setOrderID(String value) { orderID = value; }
	public void setPrice(String value) { price = value; }
	public void setProductCount(String value) { productCount = value; }
	public void setCoinNum(String value) { coinNum = value; }
	public void setProductType(String value) { productType = value; }
	public void setCurrency(String value) { currency = value; }
}
