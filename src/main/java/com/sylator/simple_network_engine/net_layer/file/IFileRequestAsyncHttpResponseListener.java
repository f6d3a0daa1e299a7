/*
 * File request callbacks: progress as current versus target size, the finished File, or a failure
 * code with an error.
 */
package com.sylator.simple_network_engine.net_layer.file;

import java.io.File;

public interface IFileRequestAsyncHttpResponseListener
{
	public void 	onSuccess(File file);

	public void	 	onFailure(int failureReason, Throwable error);
	
    public void 	onProgress(long currentTotalSize, long targetTotalSize);
}
