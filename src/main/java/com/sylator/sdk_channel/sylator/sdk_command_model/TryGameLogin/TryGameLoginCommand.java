/*
 * Logs in with a trial account, registering it first if needed. execute builds a login request
 * from the trial username and password supplied by the project tools and runs it as a separate SDK
 * command. If the server reports error code 40009, marked as account not existing, doTryGameRegist
 * registers that same account with a trial email and finishes with the registration reply. Both
 * paths return a login respond bean, and every other failure is passed straight to onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 试玩登录指令
 */
public class TryGameLoginCommand extends SDKCommand<SylatorTryGameLoginRequestBean ,SylatorLoginRespondBean> {

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"试玩登录\" 指令         --------------->");

        // The command's own requestBean has no fields and is never read; the credentials come only
        // from these helpers.
        final String loginAccount   = ToolsFunctionForThisProgect.getTryAccountUsername();
        final String loginPassword  = ToolsFunctionForThisProgect.getTryAccountPassword();
        SylatorLoginRequestBean loginRequestBean = new SylatorLoginRequestBean(loginAccount ,loginPassword);
        // The login is dispatched as another SDK command with this command's context, not sent to
        // the network engine directly, and its result is relayed back here.
        SylatorSDK.getInstance.requestCommand(context , loginRequestBean , new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {
            @Override
            public void onSuccess(SylatorLoginRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                if(errorBean.getCode() == 40009)
                {//此账号不存在
                    doTryGameRegist();
                }else {
                    onSdkFailure(TAG, errorBean);
                }
            }
        });
    }

    /**
     * Fetches the trial username and password again instead of reusing the login values, so both
     * calls must return the same account for the registration to match the failed login.
     */
    private void doTryGameRegist()
    {
        final String registerAccountUsername   = ToolsFunctionForThisProgect.getTryAccountUsername();
        final String registerAccountPassword   = ToolsFunctionForThisProgect.getTryAccountPassword();
        final String registerAccountEmail      = ToolsFunctionForThisProgect.getTryAccountEmail();

        SylatorRegisterRequestBean registerRequestBean = new SylatorRegisterRequestBean(registerAccountUsername, registerAccountPassword, registerAccountEmail);
        SylatorSDK.getInstance.requestCommand(context, registerRequestBean, new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {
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
