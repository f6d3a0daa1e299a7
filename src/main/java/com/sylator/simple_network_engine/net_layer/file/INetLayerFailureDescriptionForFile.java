/*
 * Maps a file request's failure code and error to localized text.
 */
package com.sylator.simple_network_engine.net_layer.file;

public interface INetLayerFailureDescriptionForFile
{
	public String		getLocalizedFailureDescriptionForFile(int failureReason, Throwable error);
}
