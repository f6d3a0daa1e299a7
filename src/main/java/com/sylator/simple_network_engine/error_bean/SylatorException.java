/*
 * Carries an integer error code and a message, built either from a SylatorErrorCodeEnum constant
 * or from raw values, and toErrorBean copies both into the SylatorErrorBean that listener
 * onFailure methods take.
 */
package com.sylator.simple_network_engine.error_bean;

public class SylatorException extends Exception {

	private static final long serialVersionUID = -827295247430801129L;

	private final int code;

	private final String msg;

	public SylatorException(SylatorErrorCodeEnum errorCodeEnum) {
		super(errorCodeEnum.getMessage());
		this.code = errorCodeEnum.getCode();
		this.msg = errorCodeEnum.getMessage();
	}

	public SylatorException(int code, String msg) {
		super(msg);
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * getMessage equals msg here, because both constructors pass msg to super.
	 */
	public SylatorErrorBean toErrorBean() {
		return new SylatorErrorBean(code, getMessage());
	}

	@Override
	public String toString() {
		return "SylatorException [code=" + code + ", msg=" + getMessage() + "]";
	}
}
