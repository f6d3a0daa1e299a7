/*
 * Converts a trial-account bind request into the string map sent as POST parameters. Three values
 * come from the bean and two come from the locally stored trial account. All five must be
 * non-empty before anything is built, and both passwords are MD5-hashed before they go into the
 * map.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

import java.util.HashMap;
import java.util.Map;

final class TryGameUserBindParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorTryGameUserBindRequestBean>{

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorTryGameUserBindRequestBean netRequestDomainBean)
			throws Exception {
		// Checks run in a fixed order, so the first failing check alone decides which exception
		// message the caller sees.
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof SylatorTryGameUserBindRequestBean)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
					.getResources()
					.getString(R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
		}
		
		String email = netRequestDomainBean.getEmail();
		String formalPassword = netRequestDomainBean.getFormalPassword();
		String formalUsername = netRequestDomainBean.getFormalUsername();
		// 试玩账号的用户名和密码
		String tryGameUsername = ToolsFunctionForThisProgect.getTryAccountUsername();
		String tryGamePassword = ToolsFunctionForThisProgect.getTryAccountPassword();
		
		// TextUtils.isEmpty treats both null and "" as missing. Each failure throws
		// IllegalArgumentException carrying a localized string read through SylatorSDK's
		// application, so the SDK must already hold an application at this point.
		if (TextUtils.isEmpty(email)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
					.getResources()
					.getString(R.string.framework_tips_netRequestBean_valid_test_EmailIsNull));
		}
		// An empty password is rejected here, before hashing, because the MD5 of "" would be a
		// non-empty value and pass unnoticed later.
		if (TextUtils.isEmpty(formalPassword)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
					.getResources()
					.getString(R.string.framework_tips_netRequestBean_valid_test_formalPasswordIsNull));
		}
		if (TextUtils.isEmpty(formalUsername)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
					.getResources()
					.getString(R.string.framework_tips_netRequestBean_valid_test_formalUsernameIsNull));
		}
		if (TextUtils.isEmpty(tryGameUsername)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
					.getResources()
					.getString(R.string.framework_tips_netRequestBean_valid_test_tryGameUsernameIsNull));
		}
		if (TextUtils.isEmpty(tryGamePassword)) {
			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
					.getResources()
					.getString(R.string.framework_tips_netRequestBean_valid_test_tryGamePasswordIsNull));
		}
		
		// Keys come from the constants' enum names, so renaming a constant renames the parameter
		// the server receives.
		Map<String, String> params = new HashMap<String, String>();
		params.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.email.name(), email);
		params.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.formalUsername.name(), formalUsername);
		// Only the MD5 digest of the formal password is placed in the map; the raw value the user
		// typed is never sent.
		params.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.formalPassword.name(), MD5Util.getMD5String(formalPassword));
		params.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.tryGameUsername.name(), tryGameUsername);
		// The trial password is hashed the same way, so the server compares digests for both
		// accounts.
		params.put(TryGameUserBindDatabaseFieldsConstant.RequestBean.tryGamePassword.name(), MD5Util.getMD5String(tryGamePassword));
		
		return params;
	}

}
