package com.sylator.simple_network_engine.domain_net_layer.file;

import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

import java.io.File;

/**
 * Callback for a request whose result is a downloaded file rather than a bean.
 */
public interface IFileAsyncHttpResponseListener {
	/**
	 * Operation was successfully completed.
	 * 
	 * @param responseFile
	 *            the response data
	 */
	void onSuccess(File responseFile);
	/**
	 * Operation was failed.
	 */
	void onFailure(SylatorErrorBean errorBean);
}
