/*
 * Describes the payment callback endpoint to the network engine. It pairs
 * SylatorPaymentCallBackRequestBean with SylatorPaymentCallBackRespondBean, returns a new request
 * converter and response parser on each call, and fixes the URL and the POST method.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class PaymentCallBackDomainBeanHelper
	implements
	IDomainBeanHelper<SylatorPaymentCallBackRequestBean, SylatorPaymentCallBackRespondBean> {

	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorPaymentCallBackRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		return new PaymentCallBackParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorPaymentCallBackRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		return new PaymentCallBackParseNetResponseDataToNetRespondBean();
	}

	@Override
	public String specialUrlPath(SylatorPaymentCallBackRequestBean netRequestBean) {
		// The request bean does not affect the path, so every call goes to the single configured
		// payment callback URL.
		return URLConfigForSylator.paymentCallBackUrl;
	}

	@Override
	public String httpRequestMethod() {
		return "POST";
	}
}
