package com.sylator.simple_network_engine.domain_net_layer.file;

/**
 * Pick this variant when progress updates touch the UI, since it is called on the UI thread.
 */
public interface IFileAsyncHttpResponseListenerOnProgressDoInUIThread extends
		IFileAsyncHttpResponseListener {
	/**
	 * Intermediate download progress, used for updating progress bar.
	 * 
	 * This method is called in UI thread. 
	 * 
	 * @param bytesWritten
	 *            The current amount of downloaded bytes
	 * @param totalSize
	 *            The total size of file
	 */
	void onProgressDoInUIThread(final long bytesWritten, final long totalSize);
}
