/*
 * Asks the server for an order signature. execute logs the start, passes the inherited requestBean
 * unchanged to the shared network engine, and relays the asynchronous result through the base
 * command's onSdkSuccess or onSdkFailure. No checking or transformation happens here, so any
 * validation of the request has to happen before the command runs.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.GetOrderSignature;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 获取订单签名的指令
 */
public class GetOrderSignatureCommand extends SDKCommand<SylatorGetOrderSignatureRequestBean ,SylatorGetOrderSignatureRespondBean> {

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"获取订单id\" 指令         --------------->");
        // The request goes out asynchronously and execute returns at once; the outcome arrives
        // later in one of the listener's two callbacks, which complete the command.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {
            @Override
            public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
