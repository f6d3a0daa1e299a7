/*
 * Builds the form parameters for the role-level-changed POST. Product id comes from the SDK
 * parameters, and user id, name and token come from the login info held by the SylatorSDK
 * singleton, so a login must have been stored before this runs. Only server id, role id and level
 * come from the request bean, and they are packed into one colon-joined userdata value.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析RequestBean到DD
 *
 */
final class RoleChangedParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorRoleChangedRequestBean>{

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			SylatorRoleChangedRequestBean netRequestDomainBean) throws Exception{
		String productId = SylatorSDK.getInstance.getSdkParams().getProductId();
		String userId = SylatorSDK.getInstance.getUserLoginInfo().getUid();
		String username = SylatorSDK.getInstance.getUserLoginInfo().getUname();
		String token = SylatorSDK.getInstance.getUserLoginInfo().getToken();

		// TextUtils.isEmpty rejects both null and "", so any missing credential throws before a
		// map is built and nothing is returned.
		if(TextUtils.isEmpty(username)||TextUtils.isEmpty(token)||TextUtils.isEmpty(productId)||TextUtils.isEmpty(userId)){

			throw new Exception(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_usernameOrVerificationCodeIsNull));

		}

		Map<String, String> params = new HashMap<String, String>();
		params.put(RoleChangedFieldsConstant.RequestBean.productId.name(), productId);
		params.put(RoleChangedFieldsConstant.RequestBean.userid.name(), userId);
		params.put(RoleChangedFieldsConstant.RequestBean.username.name(), username);
		params.put(RoleChangedFieldsConstant.RequestBean.token.name(), token);

		// serverId:roleId:level, followed by the advertising id when present
		String userData =netRequestDomainBean.getServerId() + ":"+ netRequestDomainBean.getRoleId()+":"+ netRequestDomainBean.getLevel();

		// With server id "s1", role id "r9", level 30 and advertising id "a", userdata becomes
		// "s1:r9:30:a"; with a null advertising id it stays "s1:r9:30". Bean values are not
		// checked, so a null server or role id is written as the text null.
		if (SylatorSDK.getInstance.getAdvId() != null) {
			userData = userData + ":"+ SylatorSDK.getInstance.getAdvId();
		}
		params.put(RoleChangedFieldsConstant.RequestBean.userdata.name(), userData);
		return params;
	}

}
