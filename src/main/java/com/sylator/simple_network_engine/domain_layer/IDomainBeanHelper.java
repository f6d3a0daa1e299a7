package com.sylator.simple_network_engine.domain_layer;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 
 * Define functions to deal with Domain Bean
 * 
 * @param <REQ>
 *            Request Domain Bean
 * @param <RSP>
 *            Response Domain Bean
 * 
 */
public interface IDomainBeanHelper<REQ, RSP> {

	/**
	 * Supplies the parser that turns unpacked response data into the typed response bean RSP.
	 */
	IParseNetResponseDataToNetRespondBean<RSP> parseNetResponseDataToNetRespondBeanFunction();

	/**
	 * Supplies the converter from a REQ bean to its string map of request parameters.
	 */
	IParseNetRequestDomainBeanToDataDictionary<REQ> parseNetRequestDomainBeanToDataDictionaryFunction();

	/** 
	 * The HTTP method of the net request.
	 * Support HTTP/POST or HTTP/GET
	 */
	String httpRequestMethod();
	
	/**
	 * The url path of the net work request
	 */
	String specialUrlPath(REQ requestDomainBean);
}
