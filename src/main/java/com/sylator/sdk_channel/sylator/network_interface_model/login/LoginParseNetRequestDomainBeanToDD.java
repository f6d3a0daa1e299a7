/*
 * Turns a login request bean into the parameter map sent to the server. It rejects a null bean, an
 * empty username or an empty password with IllegalArgumentException. Otherwise it stores the
 * username as given and the password as an MD5 hex digest, each under the name of its RequestBean
 * constant.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;

import java.util.HashMap;
import java.util.Map;

final class LoginParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorLoginRequestBean> {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorLoginRequestBean netRequestDomainBean) throws Exception {
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}

		String username = netRequestDomainBean.getUsername();
		String password = netRequestDomainBean.getPassword();

		// TextUtils.isEmpty treats null and zero-length alike, so both fail here. The message
		// comes from the app's string resources through the SylatorSDK singleton.
		if (TextUtils.isEmpty(username)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_UsernameIsNull));
		}
		if (TextUtils.isEmpty(password)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_PasswordIsNull));
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put(LoginDatabaseFieldsConstant.RequestBean.username.name(), username);
		// Only the digest goes into the map, as 32 lowercase hex characters from MD5Util; the
		// plain password is never stored.
		params.put(LoginDatabaseFieldsConstant.RequestBean.password.name(), MD5Util.getMD5String(password));
		return params;
	}
}
