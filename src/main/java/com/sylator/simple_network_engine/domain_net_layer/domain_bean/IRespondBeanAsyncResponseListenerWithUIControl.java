package com.sylator.simple_network_engine.domain_net_layer.domain_bean;

/**
 * Adds begin and end hooks around the request alongside the result callbacks.
 */
public interface IRespondBeanAsyncResponseListenerWithUIControl<T> extends
		IRespondBeanAsyncResponseListener<T> {
	/**
	 * The task is ready to be processed.This can be used to show the loading
	 * status.
	 */
	void onBegin();

	/**
	 * The task has been finished.
	 */
	void onEnd();
}
