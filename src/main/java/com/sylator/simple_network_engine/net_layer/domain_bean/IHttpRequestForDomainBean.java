/*
 * Issues a domain-bean HTTP request from a URL, method and parameters, reports through the
 * listener, and returns a request handle.
 */
package com.sylator.simple_network_engine.net_layer.domain_bean;

import com.sylator.simple_network_engine.net_layer.INetRequestHandle;

import java.util.Map;

public interface IHttpRequestForDomainBean
{
	public INetRequestHandle	requestDomainBean(String url, String 	    httpMethod, Map<String, String> params, IDomainBeanRequestAsyncHttpResponseListener handler);
	
}
