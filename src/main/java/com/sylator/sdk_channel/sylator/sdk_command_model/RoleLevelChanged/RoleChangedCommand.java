/*
 * Reports a change in the player role's level to the server. execute logs the start, sends the
 * inherited requestBean as is through the shared network engine, and forwards the asynchronous
 * reply to onSdkSuccess. On an error, it passes the error bean, tagged with this class's name, to
 * onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.RoleLevelChanged;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged.SylatorRoleChangedRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged.SylatorRoleChangedRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * rolelevl指令
 */
public class RoleChangedCommand extends SDKCommand<SylatorRoleChangedRequestBean , SylatorRoleChangedRespondBean> {

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"玩家等级变化\" 指令         --------------->");
        // No local checks are made, so a request bean with bad values reaches the server, and only
        // the server's reply decides success or failure.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<SylatorRoleChangedRespondBean>() {
            @Override
            public void onSuccess(SylatorRoleChangedRespondBean respondBean) {
                onSdkSuccess(respondBean);
            }

            @Override
            public void onFailure(SylatorErrorBean errorBean) {
                onSdkFailure(TAG, errorBean);
            }
        });
    }
}
