package com.sylator.simple_network_engine.domain_net_layer.file;

/**
 * Pick this variant when progress handling does not need the UI thread, since it is called off it.
 */
public interface IFileAsyncHttpResponseListenerOnProgressDoInBackground extends
		IFileAsyncHttpResponseListener {
	/**
	 * Intermediate download progress, used for updating progress bar.
	 * 
	 * This method is called in a background thread. 
	 * 
	 * @param bytesWritten
	 *            The current amount of downloaded bytes
	 * @param totalSize
	 *            The total size of file
	 */
	void onProgressDoInBackground(final long bytesWritten, final long totalSize);
}
