/*
 * Adapts a FutureTask to the request handle interface: cancel interrupts the task if it is
 * running, and the handle counts as idle once the task has finished, failed or been cancelled.
 */
package com.sylator.platform_sdk;

import com.sylator.simple_network_engine.net_layer.INetRequestHandle;

import java.util.concurrent.FutureTask;

/**
 * 以 FutureTask 实现的请求句柄
 */
public class NetRequestHandleOfFuture implements INetRequestHandle {

	private final FutureTask<?> futureTask;

	public NetRequestHandleOfFuture(FutureTask<?> futureTask) {
		this.futureTask = futureTask;
	}

	@Override
	public void cancel() {
		futureTask.cancel(true);
	}

	@Override
	public boolean isIdle() {
		return futureTask.isDone();
	}
}
