/*
 * Runs the login command. The username and password are checked with hasOnlyAllowedCharacters, and
 * the command fails with an illegal-character error if either holds a disallowed character.
 * Otherwise the request bean is sent through the shared network engine, and the asynchronous
 * result is passed to onSdkSuccess or onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.login;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * Login
 * @see SylatorLoginRequestBean
 * @see SylatorLoginRespondBean
 * */
public class LoginCommand
		extends
		SDKCommand<SylatorLoginRequestBean, SylatorLoginRespondBean> {

	private final String TAG = this.getClass().getSimpleName();

	@Override
	protected void execute() {
		DebugLog.i(TAG, "<----------------          开始执行 \"登录\" 指令         --------------->");
		
		// One error bean serves both character checks. The password is checked first, so a request
		// where both fields are bad fails once, at the password check.
		SylatorErrorBean errorBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getCode(), SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getMessage());
		
		if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getPassword())){
			
			onSdkFailure(TAG, errorBean);
			
			// Returning here keeps a rejected request from ever reaching the network engine.
			return;
			
		}
		
		if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getUsername())){
			
			onSdkFailure(TAG, errorBean);
			
			return;
			
		}
		
		// The outcome is reported only through the listener callbacks below, not by execute
		// itself.
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {

			@Override
			public void onSuccess(SylatorLoginRespondBean respondBean) {

				onSdkSuccess(respondBean);

			}

			@Override
			public void onFailure(SylatorErrorBean errorBean) {

				onSdkFailure(TAG, errorBean);

			}

		});
		
	}
}
