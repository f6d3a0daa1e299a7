/*
 * Describes the login endpoint to the network engine. It pairs SylatorLoginRequestBean with
 * SylatorLoginRespondBean, supplies a converter that turns the request bean into a data dictionary
 * and a parser that builds the response bean, and fixes the URL and the POST method. Each factory
 * call returns a new instance.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class LoginDomainBeanHelper
		implements
		IDomainBeanHelper<SylatorLoginRequestBean, SylatorLoginRespondBean> {

	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorLoginRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		return new LoginParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		return new LoginParseNetResponseDataToNetRespondBean();
	}

	@Override
	public String specialUrlPath(SylatorLoginRequestBean sylatorLoginRequestBean) {
		// The request bean is ignored, so every login goes to the same configured URL.
		return URLConfigForSylator.loginUrl;
	}

	@Override
	public String httpRequestMethod() {
		return "POST";
	}
}
