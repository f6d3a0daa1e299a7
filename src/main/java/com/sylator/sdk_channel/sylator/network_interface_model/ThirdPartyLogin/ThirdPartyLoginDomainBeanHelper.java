/*
 * Registers the third-party login call with the network engine. The request bean is turned into a
 * map by ThirdPartyLoginParseNetRequestDomainBeanToDD and sent by POST to the third-party login
 * URL. The reply goes through the ordinary login parser, so it yields the same
 * SylatorLoginRespondBean as a normal login.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.LoginParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class ThirdPartyLoginDomainBeanHelper implements IDomainBeanHelper<SylatorThirdPartyLoginRequestBean, SylatorLoginRespondBean> {

	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorThirdPartyLoginRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		return new ThirdPartyLoginParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		// Because the ordinary login parser is reused here, any change to it also changes
		// third-party login results.
		return new LoginParseNetResponseDataToNetRespondBean();
	}

	@Override
	public String specialUrlPath(SylatorThirdPartyLoginRequestBean netRequestBean) {
		return URLConfigForSylator.thirdPartyLoginUrl;
	}

	@Override
	public String httpRequestMethod() {
		return "POST";
	}

}
