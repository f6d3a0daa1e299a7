/*
 * Sends a payment-success report to the server through the shared network engine and ends the
 * command with the server's reply. It uses the inherited requestBean, which must be set before
 * execute runs. If the request fails, the bean is first stored in the disk-backed cache so the
 * report is kept. The failure is then passed to the caller.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paymentCallBack;

import com.sylator.global_data_cache.GlobalDataCacheForNeedSaveToDisk;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 充值成功上报
 */
public class PaymentCallBackCommand extends SDKCommand<SylatorPaymentCallBackRequestBean , SylatorPaymentCallBackRespondBean> {

    private final String TAG = this.getClass().getSimpleName();



    @Override
    protected void execute()
    {
        DebugLog.i(TAG, "<----------------          开始执行 \"充值成功回调\" 指令         --------------->");
        // The listener runs asynchronously, so execute returns before either callback runs.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorPaymentCallBackRespondBean>() {
            @Override
            public void onSuccess(SylatorPaymentCallBackRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                //如果请求失败，将充值请求保存到本地
                GlobalDataCacheForNeedSaveToDisk.savePayment(requestBean);

                // Runs after the save, so the caller gets the error even though the report is kept
                // locally.
                onSdkFailure(TAG , errorBean);
            }
        });
    }
}
