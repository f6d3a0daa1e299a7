/*
 * Runs the forgot-password command. It checks the username with hasOnlyAllowedCharacters and, if
 * that fails, reports an illegal-character error through onSdkFailure and returns before any
 * request is made. Otherwise the inherited requestBean is sent through the network engine
 * singleton, and its asynchronous callback passes the respond bean to onSdkSuccess or the engine's
 * error bean to onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.ForgotPassword;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

public class ForgotPasswordCommand
		extends
		SDKCommand<SylatorForgotPasswordRequestBean, SylatorForgotPasswordRespondBean> {

	private final String TAG = getClass().getSimpleName();

	@Override
	protected void execute() {
		DebugLog.i(TAG,
				"<----------------          开始执行 \"找回密码\" 指令         --------------->");

		SylatorErrorBean errorBean = new SylatorErrorBean(
				SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error
						.getCode(),
				SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error
						.getMessage());

		// Only the username is checked here, and no other request field is validated before
		// sending.
		if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getUsername())){
			onSdkFailure(TAG, errorBean);
			return;
		}


		SimpleNetworkEngineSingleton.getInstance
				.requestDomainBean(
						requestBean,
						new IRespondBeanAsyncResponseListener<SylatorForgotPasswordRespondBean>() {

							@Override
							public void onSuccess(
									SylatorForgotPasswordRespondBean respondBean) {
								onSdkSuccess(respondBean);
							}

							@Override
							public void onFailure(SylatorErrorBean errorBean) {
								onSdkFailure(TAG, errorBean);
							}
						});

	}
}
