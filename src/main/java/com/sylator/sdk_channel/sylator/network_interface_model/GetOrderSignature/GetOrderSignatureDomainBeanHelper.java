/*
 * Plugs the order-signature request into the network engine by supplying a converter from request
 * bean to key/value map, a converter from the reply JSON to a response bean holding the SDK order
 * id and pay parameters, a fixed URL path and POST as the method.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class GetOrderSignatureDomainBeanHelper
		implements
		IDomainBeanHelper<SylatorGetOrderSignatureRequestBean, SylatorGetOrderSignatureRespondBean> {

	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorGetOrderSignatureRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		// 解析net request bean到数据字典
		return new GetOrderSignatureParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorGetOrderSignatureRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		// 解析httpclient返回的数据到响应bean
		return new GetOrderSignatureParseNetResponseDataToNetRespondBean();
	}

	/**
	 * The path comes from a constant and does not depend on the request bean passed in.
	 */
	@Override
	public String specialUrlPath(SylatorGetOrderSignatureRequestBean request) {
		// 添加url的path
		return URLConfigForSylator.getOrderSingatureUrl;
	}

	@Override
	public String httpRequestMethod() {
		// http请求方式
		return "POST";
	}
}
