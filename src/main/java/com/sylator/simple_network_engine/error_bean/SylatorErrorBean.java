/*
 * Immutable code-and-message pair. Codes come from SylatorErrorCodeEnum or straight from the net
 * layer's failure reason.
 */
package com.sylator.simple_network_engine.error_bean;

/**
 * 错误实体Bean<br>
 * 回调 onFailure 时交给调用方的错误码和错误信息
 */
public class SylatorErrorBean {

	private final int code;

	private final String msg;

	public SylatorErrorBean(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return "SylatorErrorBean [code=" + code + ", msg=" + msg + "]";
	}
}
