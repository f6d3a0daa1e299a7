/*
 * Receives the outcome of an asynchronous domain-bean request: both callbacks get the request
 * handle as INetRequestIsCancelled, and failures carry an int reason code with a Throwable.
 */
package com.sylator.simple_network_engine.net_layer.domain_bean;

import com.sylator.simple_network_engine.net_layer.INetRequestIsCancelled;

/**
 * 领域对象Http请求处理的回调接口，回调可结果，可为具体的
 * 
 * Bean对象或List类型对象，在onSuccess参数中表现为Object
 * 类型，使用时再从Object转换为对象对象。
 */
public interface IDomainBeanRequestAsyncHttpResponseListener
{
	public void 	onSuccess(INetRequestIsCancelled requestHandler, Object serverResponse);
	
	public void 	onFailure(INetRequestIsCancelled requestHandler, int failureReason, Throwable error);
}
