/*
 * Defines the login field names as enum constants; each constant's name() is the map key used on
 * the wire.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.login;

final class LoginDatabaseFieldsConstant {

	private LoginDatabaseFieldsConstant() {
	}

	/** 请求结构中的字段名称 */
	public enum RequestBean {
		username,
		password
	}

	/** 响应体中的字段名称 */
	public enum RespondBean {
		uid,
		uname,
		token
	}
}
