/*
 * Fetches the share task list from the server and, on success, opens FBShareActivity to show it.
 * The command and the returned tasks are handed over through the activity's static fields. These
 * are set before startActivity so that onCreate can read them. A failed request is reported
 * straight away, and no screen opens.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare;

import android.content.Intent;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask.SylatorGetShareTaskRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask.SylatorGetShareTaskRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

public class FacebookShareCommand extends SDKCommand<SylatorFacebookShareRequestBean, SylatorLoginRespondBean> {

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void execute() {

        SylatorGetShareTaskRequestBean getShareTaskRequestBean = new SylatorGetShareTaskRequestBean();

        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(getShareTaskRequestBean,
                new IRespondBeanAsyncResponseListener<SylatorGetShareTaskRespondBean>() {

                    @Override
                    public void onSuccess(SylatorGetShareTaskRespondBean respondBean) {

                        Intent intent = new Intent();
                        intent.setClass(context, FBShareActivity.class);
                        FBShareActivity.facebookCommand = FacebookShareCommand.this;
                        FBShareActivity.tasks = respondBean.getTasks();
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is
                        // not an activity, such as the application.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }

                    @Override
                    public void onFailure(SylatorErrorBean errorBean) {

                        // The fetch failure goes to the caller with the network engine's own error
                        // bean.
                        onSdkFailure(TAG, errorBean);
                    }
                });
    }
}
