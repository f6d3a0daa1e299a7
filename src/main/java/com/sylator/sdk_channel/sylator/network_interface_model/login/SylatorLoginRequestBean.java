/*
 * Immutable holder of the login username and password, which the login parameter parser reads.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

/**
 * 登录接口请求bean
 */
public final class SylatorLoginRequestBean {

	private final String username;
	private final String password;

	public SylatorLoginRequestBean(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public String toString() {
		// Leaves the password out, so logging this bean does not print it.
		return "SylatorLoginRequestBean [username=" + username + "]";
	}
}
