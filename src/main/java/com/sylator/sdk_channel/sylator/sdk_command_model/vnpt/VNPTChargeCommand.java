/*
 * Submits a VNPT card-charge request through the shared network engine and reports the
 * asynchronous outcome through the command base class. A parsed charge response becomes the
 * command's success; an error bean becomes its failure, tagged with this class's simple name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.vnpt;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.SylatorVNPTCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.SylatorVNPTCardChargeRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

public class VNPTChargeCommand extends SDKCommand<SylatorVNPTCardChargeRequestBean,SylatorVNPTCardChargeRespondBean>{
    
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        
        // execute only starts the request; the command completes later, when the listener reports
        // success or failure.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, 
                new IRespondBeanAsyncResponseListener<SylatorVNPTCardChargeRespondBean>() {
            @Override
            public void onSuccess(SylatorVNPTCardChargeRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
