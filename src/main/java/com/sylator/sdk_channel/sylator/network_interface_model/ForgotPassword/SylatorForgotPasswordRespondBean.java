package com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword;

import com.sylator.platform_sdk.SylatorBaseModel;

/**
 * 忘记密码完成后返回的结果
 */
public final class SylatorForgotPasswordRespondBean extends
		SylatorBaseModel {
}
