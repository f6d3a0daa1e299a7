/*
 * Immutable holder for the three login fields, which the login response parser fills only after
 * checking that each is non-empty.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import com.sylator.platform_sdk.SylatorBaseModel;

import org.json.JSONObject;

public final class SylatorLoginRespondBean extends SylatorBaseModel {

	private final String uid;
	private final String uname;
	private final String token;

	public SylatorLoginRespondBean(String uid, String uname, String token) {
		this.uid = uid;
		this.uname = uname;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "SylatorLoginRespondBean [uid=" + uid + ", uname=" + uname
				+ ", token=" + token + "]";
	}

	/**
	 * Both serializers defer entirely to SylatorBaseModel, and nothing in this class adds uid,
	 * uname or token to their output.
	 */
	@Override
	public String toXMLString() {
		return super.toXMLString();
	}

	@Override
	public JSONObject toJSONObject() {
		return super.toJSONObject();
	}
}
