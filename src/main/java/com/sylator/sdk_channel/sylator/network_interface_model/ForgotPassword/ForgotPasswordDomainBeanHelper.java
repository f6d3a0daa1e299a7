/*
 * Wires the forgot-password request into the network engine: it supplies the converter that turns
 * the request bean into a key/value map, the converter that turns the reply into a response bean,
 * a fixed URL path and POST as the method.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class ForgotPasswordDomainBeanHelper implements
		IDomainBeanHelper<SylatorForgotPasswordRequestBean, SylatorForgotPasswordRespondBean> {
	/**
	 * Each call builds a new converter instance; the converter classes have no fields, so no state
	 * is carried between requests.
	 */
	@Override
	public IParseNetRequestDomainBeanToDataDictionary<SylatorForgotPasswordRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
		//解析net request bean到数据字典
		return new ForgotPasswordParseNetRequestDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean<SylatorForgotPasswordRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
		//解析httpclient返回的数据到响应bean
		return new ForgotPasswordParseNetResponseDataToNetRespondBean();
	}

	/**
	 * The path comes from a constant, so it does not depend on the request bean passed in.
	 */
	@Override
	public String specialUrlPath(
			SylatorForgotPasswordRequestBean request) {
		//添加url的path
		return URLConfigForSylator.forgotPasswordUrl;
	}

	@Override
	public String httpRequestMethod() {
		//http请求方式
		return "POST";
	}
}
