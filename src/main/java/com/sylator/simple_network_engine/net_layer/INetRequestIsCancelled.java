package com.sylator.simple_network_engine.net_layer;

/**
 * Query for the cancellation state of a single net request.
 */
public interface INetRequestIsCancelled {
	/**
	 * @return <code>true</code> when a net request is cancelled
	 */
	boolean isCancelled();
}
