/*
 * Names the request fields of SylatorUserVerifyRequestBean as enum constants, visible only inside
 * this package.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UserVerify;

final class UserVerifyFieldsConstant {

	private UserVerifyFieldsConstant() {
	}

	/**
	 * @see SylatorUserVerifyRequestBean
	 */
	public static enum RequestBean {
		productId,
		userid,
		username,
		token,
		sdkver
	}
}
