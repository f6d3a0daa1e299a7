/*
 * Checks a forgot-password request bean and turns it into a one-entry map keyed by the constant
 * name username, for the engine to send as the request parameters.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class ForgotPasswordParseNetRequestDomainBeanToDD implements
		IParseNetRequestDomainBeanToDataDictionary<SylatorForgotPasswordRequestBean> {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			SylatorForgotPasswordRequestBean netRequestDomainBean)
			throws Exception {
		// A null bean is rejected with a fixed English message, before any resource lookup.
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof SylatorForgotPasswordRequestBean)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance
					.getApplication()
					.getResources()
					.getString(
							R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
		}
		String username = netRequestDomainBean.getUsername();

		// TextUtils.isEmpty counts both null and "" as empty, so either case stops the request
		// with the localized username-missing message read from the app resources through the SDK
		// singleton.
		if (TextUtils.isEmpty(username)) {
			throw new IllegalArgumentException(
					SylatorSDK.getInstance
							.getApplication()
							.getResources()
							.getString(
									R.string.framework_tips_netRequestBean_valid_test_UsernameIsNull));
		}

		Map<String, String> dataDictionary = new HashMap<String, String>();
		// The key is the enum constant's name, so a username of player1 yields the map
		// {username=player1}.
		dataDictionary.put(ForgotPasswordDatabaseFieldsConstant.RequestBean.username.name(), username);
		return dataDictionary;
	}

}
