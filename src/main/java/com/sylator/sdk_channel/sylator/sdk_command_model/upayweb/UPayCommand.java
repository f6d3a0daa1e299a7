/*
 * Runs a UPay payment in two stages. It first asks the SDK for an order signature on the "upay"
 * channel, built from the caller's partner order ID, goods name and server ID. If that succeeds,
 * it opens UPayPayActivity so the user can enter a card serial and telco, and the dialog later
 * reports the final result back to this command. If it fails, the command fails at once with the
 * same error and no dialog is shown.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.upayweb;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * 
 * 选择UPAY web command的操作类
 */
public class UPayCommand extends SDKCommand<SylatorUPayRequestBean, SylatorNativePayRespondBean>{
    private final String TAG = getClass().getSimpleName();
    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"UPAY充值操作\" 指令         --------------->");
        final SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = new SylatorGetOrderSignatureRequestBean(
                "upay", requestBean.getPartenerOrderID(),
                requestBean.getGoodsName(), requestBean.getServerID());
        // The signature request's constructor takes no extra parameters, so they are copied across
        // separately.
        sylatorGetOrderSignatureRequestBean.setExtraParameters(requestBean.getExtraParameters());
        // 获取平台订单ID 和 下单标识
        SylatorSDK.getInstance.requestCommand(context, sylatorGetOrderSignatureRequestBean,
                new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {
                    @Override
                    public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
                        // 开启upay充值PIN码
                        DebugLog.i(TAG, "获取平台订单ID成功, " + respondBean.toString());
                        upayPayByPin(respondBean);
                    }

                    @Override
                    public void onFailure(SylatorErrorBean errorBean) {
                        DebugLog.e(TAG, "获取平台订单ID失败, " + errorBean.toString());
                        // The error bean from the signature step is forwarded unchanged as this
                        // command's failure.
                        onSdkFailure(TAG, errorBean);
                    }
                });

    }
    
    /**
     * Hands the command and the signature response to the dialog through its static fields, and
     * both are set before the dialog is created. The dialog reads respondBean when the pay button
     * is clicked and uses command to report the result. Because the fields are static, a second
     * UPayCommand started before the first finishes would overwrite both.
     */
    private void upayPayByPin(SylatorGetOrderSignatureRespondBean respondBean) {
        UPayPayActivity.command = this;
        UPayPayActivity.respondBean = respondBean;
        UPayPayActivity dlg = new UPayPayActivity(context, requestBean);
        dlg.show();
    }
    
}
