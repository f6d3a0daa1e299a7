/*
 * Holds the key names for the forgot-password request map; each enum constant's name() is used as
 * the sent parameter key.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

final class ForgotPasswordDatabaseFieldsConstant {
	private ForgotPasswordDatabaseFieldsConstant() {
	}
	/**
	 * 请求bean要设置的参数
	 */
	public static enum RequestBean {
		/**
		 * 平台用户名
		 */
		username,
	}

	/**
	 * 响应bean接收的参数
	 */
	public static enum RespondBean {

	}
}
