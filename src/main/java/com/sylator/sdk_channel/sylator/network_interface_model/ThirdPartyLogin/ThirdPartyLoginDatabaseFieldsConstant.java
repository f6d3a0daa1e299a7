/*
 * Enum names used as string keys: checkSign and suffix for the third-party login request map, uid,
 * uname and token for the login reply, and a facebook set of token, uid and appid.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

/**
 * 
 * 避免由于数据库字段名称写错导致错误的的方法，常量可以尽早暴露问题而不是在运行时
 * 
 *
 */
final class ThirdPartyLoginDatabaseFieldsConstant {

	private ThirdPartyLoginDatabaseFieldsConstant(){}
	
	/**
	 * @see SylatorThirdPartyLoginRequestBean 
	 *
	 */
	public static enum RequestBean{
		checkSign,
		suffix
	}
	
	/**
	 * @see com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean 
	 *
	 */
	public static enum RespondBean {
		uid,
		uname,
		token
	}
	
	public static enum facebook {
		token,
		uid,
		appid
	}
}
