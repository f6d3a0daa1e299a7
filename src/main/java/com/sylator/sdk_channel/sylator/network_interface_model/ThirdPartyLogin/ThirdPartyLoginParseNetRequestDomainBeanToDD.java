/*
 * Checks a third-party login request bean and turns it into a two-entry map keyed checkSign and
 * suffix. A null bean, an empty checkSign or an empty suffix each throw IllegalArgumentException.
 * The last two use a localized message from the application's resources, so the SylatorSDK
 * singleton must already hold its Application.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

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
final class ThirdPartyLoginParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorThirdPartyLoginRequestBean>{

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			SylatorThirdPartyLoginRequestBean netRequestBean) throws Exception{
		 if(netRequestBean==null){
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
        if(!(netRequestBean instanceof SylatorThirdPartyLoginRequestBean)){
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
        }
		
		String checkSign = netRequestBean.getCheckSign();
		String suffix = netRequestBean.getSuffix();

		// TextUtils.isEmpty treats null and "" alike, so either value is rejected.
		if(TextUtils.isEmpty(checkSign)){

			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_checkSignIsNull));

		}

		if(TextUtils.isEmpty(suffix)){

			throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_suffixIsNull));

		}
		
		// Only the two checked values are sent; unlike the role-change request, no stored login
		// state is added to the map.
		Map<String, String> params = new HashMap<String, String>();
		params.put(ThirdPartyLoginDatabaseFieldsConstant.RequestBean.checkSign.name(), checkSign);
		params.put(ThirdPartyLoginDatabaseFieldsConstant.RequestBean.suffix.name(), suffix);
		return params;
	}

}
