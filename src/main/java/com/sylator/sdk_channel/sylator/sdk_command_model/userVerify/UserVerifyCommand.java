/*
 * Sends the command's request bean through the shared network engine and passes the asynchronous
 * result back through the command base class. A parsed response goes to onSdkSuccess; an error
 * bean goes to onSdkFailure, tagged with this class's simple name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.userVerify;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.UserVerify.SylatorUserVerifyRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UserVerify.SylatorUserVerifyRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

public class UserVerifyCommand extends SDKCommand<SylatorUserVerifyRequestBean,SylatorUserVerifyRespondBean>{
    
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"充值成功回调\" 指令         --------------->");
        
        // The command finishes only when one of the two listener methods fires, not when execute
        // returns, so callers must wait for the base-class success or failure report.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorUserVerifyRespondBean>(){
            @Override
            public void onSuccess(SylatorUserVerifyRespondBean respondBean) {
                 onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                // TAG goes along with the error so the failure report identifies which command
                // failed.
                onSdkFailure(TAG, errorBean);
            }
        });
    }

}
