/*
 * Immutable request that carries the username for the forgot-password call; toString shows it for
 * logging.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

/**
 * 忘记密码接口请求bean
 */
public final class SylatorForgotPasswordRequestBean {

	private final String username;

	public SylatorForgotPasswordRequestBean(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public String toString() {
		return "SylatorForgotPasswordRequestBean [username=" + username + "]";
	}
}
