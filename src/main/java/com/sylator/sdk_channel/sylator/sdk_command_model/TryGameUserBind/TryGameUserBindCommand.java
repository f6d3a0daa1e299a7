/*
 * Binds a trial account to a formal one. execute checks the email, formal password and formal user
 * name of the inherited requestBean against the allowed-character rule. Only when all three pass
 * does it send the request through the shared network engine. The server's reply is a login
 * respond bean passed on through onSdkSuccess, while any rejected field or server error completes
 * the command through onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.TryGameUserBind;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * 绑定游客账号的指令
 */
public class TryGameUserBindCommand extends SDKCommand<SylatorTryGameUserBindRequestBean ,SylatorLoginRespondBean> {
    private final String TAG = getClass().getSimpleName();
    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"绑定账号\" 指令         --------------->");
        // The same error is used for all three checks, so the failure does not say which field
        // held the bad character.
        SylatorErrorBean errorBean =new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getCode(), SylatorErrorCodeEnum.kErrorCodeEnum_User_Illegal_Character_Error.getMessage());
        //邮箱含非法字符
        if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getEmail()))
        {
            // The nested else branches take the place of early returns. Each check runs only after
            // the previous one passed, and the first failure ends execute without sending a
            // request.
            onSdkFailure(TAG , errorBean);
        }
        else
        {
            //转正密码含非法字符
            if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getFormalPassword())) {
                onSdkFailure(TAG,errorBean);
            }
            else
            {
                //转正用户名含非法字符
                if(!ToolsFunctionForThisProgect.hasOnlyAllowedCharacters(requestBean.getFormalUsername())) {
                    onSdkFailure(TAG,errorBean);
                }
                else
                {
                    //用户名,密码,邮箱 合法
                    SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean,new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {

                        @Override
                        public void onSuccess(SylatorLoginRespondBean respondBean) {

                            onSdkSuccess(respondBean);
                        }

                        @Override
                        public void onFailure(SylatorErrorBean errorBean) {

                            onSdkFailure(TAG , errorBean);
                        }
                    });
                }
            }
        }
    }
}
