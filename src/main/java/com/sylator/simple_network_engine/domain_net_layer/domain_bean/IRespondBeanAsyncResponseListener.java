package com.sylator.simple_network_engine.domain_net_layer.domain_bean;

import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

/**
 * Callback for an asynchronous request that yields a typed bean or an error bean.
 */
public interface IRespondBeanAsyncResponseListener<T> {
	/**
	 * Operation was successfully completed.
	 * 
	 * @param result
	 *            the response data
	 */
	void onSuccess(T result);
	/**
	 * Operation was failed.
	 */
	void onFailure(SylatorErrorBean errorBean);
}
