/*
 * Registers a new account. execute first checks the password, email and user name of the inherited
 * requestBean with the project's allowed-character test, then sends the request through the shared
 * network engine. A successful registration answers with the same respond bean type as login, and
 * that bean is handed on through onSdkSuccess. Any rejected field or server error ends the command
 * through onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.Register;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 注册指令
 */
public class RegisterCommand extends SDKCommand<SylatorRegisterRequestBean ,SylatorLoginRespondBean> {
    private final String TAG = getClass().getSimpleName();
    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"注册\" 指令         --------------->");
        // One illegal-character error is built up front and reused by all three checks, so the
        // caller cannot tell which field failed.
        SylatorErrorBean errorBean =new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getCode(), SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getMessage());
        // Checks run in the order password, email, user name. The first one that fails reports the
        // error and returns, so no network request is sent.
        if (!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getPassword())) {
            onSdkFailure(TAG,errorBean);
            return;
        }
        if (!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getEmail())) {
            onSdkFailure(TAG, errorBean);
            return;
        }
        if (!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getUserName())) {
            onSdkFailure(TAG,errorBean);
            return;
        }
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }

            @Override
            public void onSuccess(SylatorLoginRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }
        });
    }
}
