/*
 * SDK command that sends a UPay card-charge request through the shared network engine and relays
 * the asynchronous outcome to the SDKCommand callbacks. On success the response bean is passed on
 * unchanged; on failure the error bean is passed on, tagged with this class's simple name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.upayweb;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.SylatorUPayCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.SylatorUPayCardChargeRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

public class UPayChargeCommand extends SDKCommand<SylatorUPayCardChargeRequestBean, SylatorUPayCardChargeRespondBean>{
    private final String TAG = getClass().getSimpleName();
    @Override
    protected void execute() {
        // requestBean is the one inherited from SDKCommand, so it must already be set before
        // execute() runs.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorUPayCardChargeRespondBean>() {
            @Override
            public void onSuccess(SylatorUPayCardChargeRespondBean respondBean) {
                // The qualified this reaches the enclosing command from inside the anonymous
                // listener.
                UPayChargeCommand.this.onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                UPayChargeCommand.this.onSdkFailure(TAG, errorBean);
            }
        });
    }
}
