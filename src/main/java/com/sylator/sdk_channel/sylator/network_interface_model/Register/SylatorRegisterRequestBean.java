/*
 * Immutable holder for the user name, password and email of a registration request, all set once
 * in the constructor; toString shows the user name and email but never the password.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

/**
 * 注册接口请求bean
 */
public final class SylatorRegisterRequestBean {

	private final String userName;
	private final String password;
	private final String email;

	public SylatorRegisterRequestBean(String userName, String password, String email) {
		this.userName = userName;
		this.password = password;
		this.email = email;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getEmail() {
		return email;
	}

	@Override
	public String toString() {
		return "SylatorRegisterRequestBean [userName=" + userName + ", email=" + email + "]";
	}
}
