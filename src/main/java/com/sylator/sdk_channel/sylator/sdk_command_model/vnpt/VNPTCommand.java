/*
 * Runs a VNPT card payment in two stages. It first requests a platform order signature built from
 * the caller's partner order ID, goods name, server ID and extra parameters. On success it opens
 * the card-entry dialog. The command hands itself and the signature response to the dialog through
 * that dialog's static fields, so the dialog later completes or fails this command. If the
 * signature request fails, the command fails at once with that error and no dialog is shown.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.vnpt;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

/**
 * < VNPT支付 指令>
 */
public class VNPTCommand extends
		SDKCommand<SylatorVNPTRequestBean, SylatorNativePayRespondBean> {

	private final String TAG = getClass().getSimpleName();

	@Override
	protected void execute() {

		DebugLog.i(TAG, "<----------------          开始执行 \"VNPT充值操作\" 指令         --------------->");

		/*** 以下为充值处理 ***/

		// 首先获取平台生成的订单ID
		final SylatorGetOrderSignatureRequestBean requestBeanPay = new SylatorGetOrderSignatureRequestBean(
				"vnpt", requestBean.getPartenerOrderID(), requestBean
						.getGoodsName(), requestBean.getServerID());

		requestBeanPay.setExtraParameters(requestBean.getExtraParameters());

		// The signature must exist before the dialog opens, because the card charge sends the
		// platform order ID taken from it.
		SylatorSDK.getInstance.requestCommand(context, requestBeanPay,
				new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {

					@Override
					public void onSuccess(
							SylatorGetOrderSignatureRespondBean respondBean) {

						DebugLog.i(TAG, "获取平台订单ID成功, " + respondBean.toString());

						vnptPayByPin(respondBean);
					}

					@Override
					public void onFailure(SylatorErrorBean errorBean) {

						DebugLog.e(TAG, "获取平台订单ID失败, " + errorBean.toString());
						// Failure ends the whole command here, since no payment can proceed
						// without a platform order ID.
						onSdkFailure(TAG, errorBean);
					}
				});
	}


	/**
	 * Both static fields are assigned before the dialog is created, because its click and key
	 * handlers read them. They are shared by all dialog instances, so starting another payment
	 * replaces them.
	 */
	private void vnptPayByPin(SylatorGetOrderSignatureRespondBean respondBean) {

		VNPTPayActivity.command = this;
		VNPTPayActivity.respondBean = respondBean;
		
		final VNPTPayActivity dlg = new VNPTPayActivity(context, requestBean);
		
		dlg.show();
		
	}

}
