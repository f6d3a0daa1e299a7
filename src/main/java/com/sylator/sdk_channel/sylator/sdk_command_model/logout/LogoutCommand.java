/*
 * Logs out locally without any network call: it clears the login info held by the SDK singleton,
 * then reports success with an empty respond bean.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.logout;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.toolutils.DebugLog;

/**
 * 退出
 * @see SylatorLogoutRequestBean
 * @see SylatorLogoutRespondBean
 * */
public class LogoutCommand
		extends
		SDKCommand<SylatorLogoutRequestBean, SylatorLogoutRespondBean> {

	private final String TAG = this.getClass().getSimpleName();

	@Override
	protected void execute() {
		DebugLog.i(TAG, "<----------------          开始执行 \"登出\" 指令         --------------->");
		
		// Clearing comes before the success report.
		SylatorSDK.getInstance.setUserLoginInfo(null);
		
		onSdkSuccess(new SylatorLogoutRespondBean());

	}
}
