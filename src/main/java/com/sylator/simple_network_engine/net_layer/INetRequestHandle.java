/*
 * Lets a caller cancel a net request or ask whether it is idle.
 */
package com.sylator.simple_network_engine.net_layer;

public interface INetRequestHandle {

	public void cancel();

	public boolean isIdle();
}
