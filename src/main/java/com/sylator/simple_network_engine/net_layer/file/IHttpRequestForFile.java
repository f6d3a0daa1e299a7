/*
 * Starts an HTTP file request from a URL, a GET flag, a method string, parameters and a local
 * File; returns a handle and reports to the listener.
 */
package com.sylator.simple_network_engine.net_layer.file;

import com.sylator.simple_network_engine.net_layer.INetRequestHandle;

import java.io.File;
import java.util.Map;

public interface IHttpRequestForFile
{
	public INetRequestHandle	requestFile(String url, boolean isGetRequest, String method, Map<String, String> params, File file, IFileRequestAsyncHttpResponseListener handler);

}
