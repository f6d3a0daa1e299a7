/*
 * Wires the trial-account bind call into the network engine. It supplies a request parser that
 * builds the parameter map, a response parser, a fixed URL and the HTTP method. The response side
 * reuses the login parser, so a successful bind yields a SylatorLoginRespondBean, the same type a
 * normal login returns.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.LoginParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class TryGameUserBindDomainBeanHelper implements IDomainBeanHelper<SylatorTryGameUserBindRequestBean, SylatorLoginRespondBean> {

	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorTryGameUserBindRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		// A new parser instance is created on each call, so no state is shared between requests.
		return new TryGameUserBindParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		// Borrowed from the login model; any change to the login response format changes how bind
		// responses are parsed too.
		return new LoginParseNetResponseDataToNetRespondBean();
	}

	@Override
	public String specialUrlPath(SylatorTryGameUserBindRequestBean netRequestBean) {
		// The bean is ignored: every bind request goes to the same configured URL.
		return URLConfigForSylator.tryGameUserBindUrl;
	}

	@Override
	public String httpRequestMethod() {
		return "POST";
	}

}
