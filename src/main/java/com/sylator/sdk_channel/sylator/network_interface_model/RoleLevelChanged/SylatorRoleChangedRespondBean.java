/*
 * Empty result type for the role-level-changed call; it adds no fields and hands XML and JSON
 * output straight to SylatorBaseModel.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged;

import com.sylator.platform_sdk.SylatorBaseModel;

import org.json.JSONObject;

/**
 * 
 * 角色等级变化接口的返回值
 *
 */
public final class SylatorRoleChangedRespondBean extends SylatorBaseModel {

	@Override
	public String toString() {
		return "SylatorUserVerifyRespondBean]";
	}

	@Override
	public String toXMLString() {
		return super.toXMLString();
	}

	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}

}
