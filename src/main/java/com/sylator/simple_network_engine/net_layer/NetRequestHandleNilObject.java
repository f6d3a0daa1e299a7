/*
 * Null-object handle that always reports idle and whose cancel does nothing.
 */
package com.sylator.simple_network_engine.net_layer;

public class NetRequestHandleNilObject implements INetRequestHandle {

	@Override
	public boolean isIdle() {
		return true;
	}

	@Override
	public void cancel() {

	}

}
