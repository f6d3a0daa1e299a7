/*
 * Reads the channel settings from a Bundle of AndroidManifest meta-data once, in the constructor,
 * and keeps them for later requests. Location and productId are checked and cause an Exception
 * when invalid. The other integer keys fall back to "0" through Bundle.getInt. The role-level list
 * is turned into a HashMap whose keys are the levels. serverID and roleID stay mutable and are set
 * after construction through their setters.
 */
package com.sylator.sdk_channel.sylator;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 研发方在AndroidManifest.xml文件中配置的参数实体Bean<br>
 * 用于保存研发方在AndroidManifest.xml文件中配置的参数，以便使用
 */
public class SylatorSdkParams {
	
	// 从Manifest文件读取的标签
	private final String LOCATION 		= "Sylator.location";
	private final String PRODUCTID 		= "Sylator.productId";
	private final String UNIONID 		= "Sylator.unionId";
	private final String UNIONSID 		= "Sylator.unionSid";
	private final String GAMECODE 		= "Sylator.gameCode";
	private final String APPSFLYERID	= "Sylator.appsFlyerId";

	
	/**
	 * This key holds role levels joined by "@", such as "10@20@30".
	 */
	private final String ROLELEVELCHANGED 		= "Sylator.roleLevelChanged";

	/**
	 * 区服名称
	 */
	private final String location;
	/**
	 * 产品ID
	 */
	private final String productId;
	/**
	 * 渠道ID
	 */
	private final String unionId;
	/**
	 * 分区ID
	 */
	private final String unionSid;
	/**
	 * 游戏代码
	 */
	private final String gameCode;
	
	private final String appsFlyerId;

	/**
	 * 游戏服serverID
	 */
	private String serverID;
	
	/**
	 * 角色等级变化列表
	 */
	private HashMap<String, String> roleLevel = null;
	
	/**
	 * 游戏角色ID
	 */
	private String roleID = "";

	
	/**
	 * Throws a plain Exception rather than giving partly filled params, so the caller must handle
	 * construction failure.
	 */
	public SylatorSdkParams(Bundle configParams) throws Exception {
		
		location = configParams.getString(LOCATION);
		if (TextUtils.isEmpty(location)) {
			throw new Exception("研发方在AndroidManifest.xml文件中配置的" + LOCATION + "参数无效");
		}
		
		// Bundle.getInt returns 0 for a missing or non-integer value, so the string is built first
		// and then the raw value's type is checked. A value read as a String also fails this
		// check.
		productId = Integer.toString(configParams.getInt(PRODUCTID));
		if (!(configParams.get(PRODUCTID) instanceof Integer)) {
			throw new Exception("研发方在AndroidManifest.xml文件中配置的" + PRODUCTID + "参数无效");
		}
		
		// There is no type check for these three: a missing or non-integer entry silently becomes
		// "0".
		unionId = Integer.toString(configParams.getInt(UNIONID));
		unionSid = Integer.toString(configParams.getInt(UNIONSID));
		gameCode = Integer.toString(configParams.getInt(GAMECODE));
		// May be null when the key is absent, because getString has no default here.
		appsFlyerId = configParams.getString(APPSFLYERID);
		
		// Splitting "10@20@30" gives the keys "10", "20" and "30", each with an empty value. When
		// the key is absent, "".split gives one element, so the map holds the single key "".
		String levelList = configParams.getString(ROLELEVELCHANGED, "");
		roleLevel = new HashMap<String, String>();
		String levels[] = levelList.split("@");
		for (int i = 0; i < levels.length; i++){
			roleLevel.put(levels[i], "");
		}
	}

	/**
	 * Returns the internal map, not a copy, so callers can change the level set.
	 */
	public HashMap<String, String> getRoleLevel() {
		return roleLevel;
	}

	public String getAppsFlyerId() {
		return appsFlyerId;
	}
	
	public String getLocation() {
		return location;
	}

	public String getProductId() {
		return productId;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getUnionSid() {
		return unionSid;
	}

	public String getGameCode() {
		return gameCode;
	}

	@Override
	public String toString() {
		// appsFlyerId and roleLevel are left out of this text.
		return "KalendsSdkParams [location=" + location + ", productId=" + productId + ", unionId=" + unionId
				+ ", unionSid=" + unionSid + ", gameCode=" + gameCode + ", serverID=" + serverID + ", roleID=" + roleID
				+ "]";
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
}
