/*
 * Runs a PayPal purchase in two steps. First, execute asks the server to create an order with a
 * "paypal" signature request. That request carries the partner order id, goods name, server id and
 * extra parameters. When the server answers, getOrderCallBack stores the returned order id in the
 * request bean and starts PaypalActivity. It puts this command in PaypalActivity.paypalCommand so
 * the activity's result completes the command. A failed order request ends the command with the
 * server's error.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

import android.content.Context;
import android.content.Intent;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

public class PaypalCommand extends SDKCommand<SylatorPaypalRequestBean, SylatorNativePayRespondBean> {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Set by execute before the order request is sent, because the callback that starts the
     * activity runs later.
     */
    private Context mContext;



    private IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean> getOrderCallBack = new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {
        @Override
        public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
            //start PayPal payment activity

            Intent intent = new Intent();
            // Set before putExtra, so the bean handed to PaypalActivity carries the server's order
            // id.
            requestBean.setSylatorOrderID(respondBean.getSylatorOrderID());
            // Built with the application context. FLAG_ACTIVITY_NEW_TASK lets the activity start
            // even when mContext is not an Activity.
            intent.setClass(SylatorSDK.getInstance.getApplication().getApplicationContext(), PaypalActivity.class);
            // Must be set before startActivity, because PaypalActivity reports its result only
            // through this static field.
            PaypalActivity.paypalCommand = PaypalCommand.this;
            intent.putExtra("requestBean" , requestBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

        @Override
        public void onFailure(SylatorErrorBean errorBean) {
            onSdkFailure(TAG , errorBean);
        }
    };



    @Override
    protected void execute()
    {
        DebugLog.i(TAG, "<----------------          开始执行 \"paypal充值操作\" 指令         --------------->");
        mContext = context;
        //在os中创建订单
        SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = new
                SylatorGetOrderSignatureRequestBean("paypal",
                requestBean.getPartenerOrderID(),
                requestBean.getGoodsName(),
                requestBean.getServerID());

        sylatorGetOrderSignatureRequestBean.setExtraParameters(requestBean.getExtraParameters());



        // The reply reaches getOrderCallBack, so execute returns before PaypalActivity is started.
        SylatorSDK.getInstance.requestCommand(
                context,
                sylatorGetOrderSignatureRequestBean,
                getOrderCallBack);

    }

}
