/*
 * Runs the change-password command. It checks both passwords with hasOnlyAllowedCharacters, the
 * new one first, and if either check fails it reports an illegal-character error through
 * onSdkFailure and stops without sending anything. When both pass, the inherited requestBean goes
 * to the network engine singleton, whose asynchronous callback forwards the result to onSdkSuccess
 * or the engine's error to onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.ChangePassword;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

public class ChangePasswordCommand
		extends
		SDKCommand<SylatorChangePasswordRequestBean, SylatorChangePasswordRespondBean> {
	/**
	 * The tag is taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private final String TAG = this.getClass().getSimpleName();

	@Override
	protected void execute() {
		DebugLog.i(TAG,
				"<----------------          开始执行 \"修改密码\" 指令         --------------->");

		// One error bean serves both character checks, and it is built even when both passwords
		// pass.
		SylatorErrorBean errorBean = new SylatorErrorBean(
				SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error
						.getCode(),
				SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error
						.getMessage());

		if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getNewpassword())){
			onSdkFailure(TAG, errorBean);
			return;
		}

		if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getOldpassword())){
			onSdkFailure(TAG, errorBean);
			return;
		}

		SimpleNetworkEngineSingleton.getInstance
				.requestDomainBean(
						requestBean,
						new IRespondBeanAsyncResponseListener<SylatorChangePasswordRespondBean>() {

							@Override
							public void onSuccess(
									SylatorChangePasswordRespondBean respondBean) {
								onSdkSuccess(respondBean);
							}

							@Override
							public void onFailure(SylatorErrorBean errorBean) {
								onSdkFailure(TAG, errorBean);
							}
						});
	}

}
