/*
 * Turns a login response into a SylatorLoginRespondBean by reading uid, uname and token from its
 * "data" object. It checks them in that order and throws a SylatorException with code -1 at the
 * first one that is empty.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import android.text.TextUtils;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.toolutils.JSONTools;

import org.json.JSONObject;

public final class LoginParseNetResponseDataToNetRespondBean
		implements
		IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> {

	@Override
	public SylatorLoginRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws SylatorException {

		// netRespondData must be a JSONObject, or the cast throws ClassCastException before any
		// field is checked.
		JSONObject dataJSONObject = JSONTools.optJSONObject((JSONObject) netRespondData, "data");

		String uidStr = JSONTools.optString(dataJSONObject,
				LoginDatabaseFieldsConstant.RespondBean.uid.name());
		// TextUtils.isEmpty counts both null and "" as missing, so either result from optString
		// aborts the parse.
		if (TextUtils.isEmpty(uidStr)) {
			throw new SylatorException(
					-1,
					"服务器返回的数据中, 丢失关键字段 uid.");
		}

		String unameStr = JSONTools.optString(dataJSONObject,
				LoginDatabaseFieldsConstant.RespondBean.uname.name());
		if (TextUtils.isEmpty(unameStr)) {
			throw new SylatorException(
					-1,
					"服务器返回的数据中, 丢失关键字段 uname.");
		}

		String tokenStr = JSONTools.optString(dataJSONObject,
				LoginDatabaseFieldsConstant.RespondBean.token.name());
		if (TextUtils.isEmpty(tokenStr)) {
			throw new SylatorException(
					-1,
					"服务器返回的数据中, 丢失关键字段 token.");
		}

		return new SylatorLoginRespondBean(uidStr, unameStr, tokenStr);

	}
}
