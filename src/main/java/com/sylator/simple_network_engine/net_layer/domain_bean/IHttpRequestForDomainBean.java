package com.sylator.simple_network_engine.net_layer.domain_bean;

import com.sylator.simple_network_engine.net_layer.INetRequestHandle;

import java.util.Map;

public interface IHttpRequestForDomainBean
{
	public INetRequestHandle	requestDomainBean(String method_address, String 	    method_type, Map<String, String> parasArgs, IDomainBeanRequestAsyncHttpResponseListener handler);
	
}
