/*
 * Runs a MOL wallet top-up as an SDK command. It first asks the platform for an order signature
 * tagged "mol_wallet". On success, molPointsWalletPay chooses live or sandbox credentials,
 * converts the price to an integer amount and starts MOLPayment.walletPay. The paymentListener
 * field handles only action 2: A10000 triggers sendConfirmToServer, which posts a payment callback
 * and then reports success, while a cancel or any other code reports failure. Unlike the PIN flow,
 * the currency comes from the request bean, both for MOL and for the platform callback.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet;

import android.os.Bundle;
import android.text.TextUtils;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.MolDatabaseFieldsConstant;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.jalbenex.payment.MOLPayment;
import com.jalbenex.payment.PaymentListener;

public class MolWelletCommand extends
		SDKCommand<SylatorMolWalletRequestBean, SylatorNativePayRespondBean> {

	private final String TAG = getClass().getSimpleName();

	/**
	 * Builds the signature request from the partner order ID, goods name, server ID and extra
	 * parameters. Payment begins only in the success callback.
	 */
	@Override
	protected void execute() {
		DebugLog.i(TAG, "<----------------          开始执行 \"mol_wallet充值操作\" 指令         --------------->");
		
		SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = new SylatorGetOrderSignatureRequestBean("mol_wallet", requestBean.getPartenerOrderID(), requestBean.getGoodsName(), requestBean.getServerID());
		sylatorGetOrderSignatureRequestBean.setExtraParameters(requestBean.getExtraParameters());
		
		SylatorSDK.getInstance.requestCommand(context, sylatorGetOrderSignatureRequestBean,
				new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {

					@Override
					public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
						DebugLog.i(TAG, "获取平台订单ID成功, " + respondBean.toString());
						
						// The platform order ID in this bean becomes MOL's referenceId.
						molPointsWalletPay(respondBean);
					}

					@Override
					public void onFailure(SylatorErrorBean errorBean) {
						DebugLog.e(TAG, "获取平台订单ID失败, " + errorBean.toString());
						onSdkFailure(TAG, errorBean);
					}
				});
	}

	/**
	 * Selects credentials, checks them and opens the MOL wallet payment with the inherited context
	 * and requestBean.
	 */
	private void molPointsWalletPay(final SylatorGetOrderSignatureRespondBean respondBean) {
		boolean isSandBoxTestMode = SylatorSDK.getInstance.isDebugModel();
		String SECRET_KEY = ToolsFunctionForThisProgect
				.getMetaDataString("EAgame.molSecretKey");
		String APPLICATION_CODE = ToolsFunctionForThisProgect
				.getMetaDataString("EAgame.molApplicationCode");

		// Debug mode swaps in both sandbox values before the emptiness checks.
		if (isSandBoxTestMode) {
			SECRET_KEY = ToolsFunctionForThisProgect
					.getMetaDataString("EAgame.molSecretKey_sandbox");
			APPLICATION_CODE = ToolsFunctionForThisProgect
					.getMetaDataString("EAgame.molApplicationCode_sandbox");
		}

		// Test mode is set statically before the instance is built so it matches the chosen
		// credentials.
		MOLPayment.setTestMode(isSandBoxTestMode);
		// The secret is tested before the application code, and either missing value ends with
		// code -1 before MOLPayment is created.
		if (TextUtils.isEmpty(SECRET_KEY)) {
			String errorMessage = "SECRET_KEY is null;Unable to find explicit meta-data “EAgame.molSecretKey”  have you declared this meta-data in your AndroidManifest.xml?";
			DebugLog.e(TAG, "发起molPayByPin支付请求失败, 原因 = " +errorMessage );
			onSdkFailure(TAG, new SylatorErrorBean(-1, errorMessage));
			return;
		} else if (TextUtils.isEmpty(APPLICATION_CODE)) {
			String errorMessage = "APPLICATION_CODE is null;Unable to find explicit meta-data “EAgame.molApplicationCode”  have you declared this meta-data in your AndroidManifest.xml?";
			DebugLog.e(TAG, "发起molPayByPin支付请求失败, 原因 = " +errorMessage );
			onSdkFailure(TAG, new SylatorErrorBean(-1, errorMessage));
			return;
		}

		MOLPayment molPayment = new MOLPayment(context, SECRET_KEY,
				APPLICATION_CODE);

		// The wallet flow adds currencyCode from the request bean; customerId carries the goods
		// ID.
		Bundle inputBundle = new Bundle();
		inputBundle.putString("referenceId", respondBean.getSylatorOrderID());
		inputBundle.putString("currencyCode", requestBean.getCurrency());
		inputBundle.putString("customerId", requestBean.getGoodsId());
		
		try {
			// A null or non-numeric price throws here. The catch below turns that into code -1, so
			// walletPay is never called.
			float price = Float.parseFloat(requestBean.getPrice());
			// amount is sent in hundredths of the currency unit
			inputBundle.putLong("amount", Math.round(price * 100));
			molPayment.walletPay(context, inputBundle, paymentListener);
		} catch (Exception e) {
			DebugLog.e(TAG, e.getMessage());
			DebugLog.e(TAG, "发起molPayByPin支付请求失败, 原因 = " +e.getMessage() );
			onSdkFailure(TAG, new SylatorErrorBean(-1, e.getMessage()));
		}
	}

	/**
	 * Ready from construction, so it is set when walletPay receives it; MOL reports through
	 * onBack.
	 */
	private PaymentListener paymentListener = new PaymentListener() {

		@Override
		public void onBack(int action, final Bundle returnBundle) {
			DebugLog.i(TAG, "molPointsWalletPay PaymentListener onBack : action = " + action + ", outputBundle = " + returnBundle.toString());

			// MOLConst.Action_WalletPay=2; 钱包支付的action
			switch (action) {
			// Only action 2 is handled. Other actions reach default and produce no callback to the
			// caller.
			case 2:
				// A10000 支付成功!
				if ("A10000".equals(returnBundle.getString(MolDatabaseFieldsConstant.respond.result.name()))) {
					DebugLog.i(TAG, "MOLConst.Action_WalletPay : A10000 支付成功.");

					// Only A10000 confirms with the server and reports success.
					sendConfirmToServer(returnBundle);

					// A10002 用户取消了支付
				} else if ("A10002".equals(returnBundle.getString(MolDatabaseFieldsConstant.respond.result.name()))) {
					DebugLog.i(TAG, "MOLConst.Action_WalletPay : A10002 用户取消了支付");
					
					// A cancel uses code -101 with the platform's user-canceled message.
					SylatorErrorBean errorBean = new SylatorErrorBean(-101, SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
					onSdkFailure(TAG, errorBean);
				} else {
					DebugLog.i(TAG, "MOLConst.Action_WalletPay : " + returnBundle.getString(MolDatabaseFieldsConstant.respond.result.name()) );
					// Any other code becomes -102 with MOL's resultInfo as the message.
					SylatorErrorBean errorBean = new SylatorErrorBean(-102, returnBundle.getString(MolDatabaseFieldsConstant.respond.resultInfo.name()));
					onSdkFailure(TAG, errorBean);
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Posts the payment callback and then reports success. The currency is the one the caller put
	 * on the request bean.
	 */
	private void sendConfirmToServer(Bundle outputBundle) {
		String currency = requestBean.getCurrency();
		// The third argument is the Base64 of MOL's referenceId, the same referenceId fills two
		// more slots, and "1" is fixed.
		SylatorPaymentCallBackRequestBean sylatorPaymentCallBackRequestBean = new SylatorPaymentCallBackRequestBean(SylatorSDK.getInstance.getUserLoginInfo().getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUname(), 
				ToolsFunctionForThisProgect.base64encode(outputBundle.getString(MolDatabaseFieldsConstant.respond.referenceId.name())),
				outputBundle.getString(MolDatabaseFieldsConstant.respond.referenceId.name()), requestBean.getGoodsId(), "1",
				outputBundle.getString("referenceId"), requestBean.getPartenerOrderID(), requestBean.getPrice() + "",
				currency);
		// No listener is passed, so onSdkSuccess runs without waiting for the platform's reply.
		SylatorSDK.getInstance.requestCommand(context, sylatorPaymentCallBackRequestBean);
		SylatorNativePayRespondBean sylatorNativePayRespondBean = new SylatorNativePayRespondBean(requestBean.getGoodsId(), "1", outputBundle.getString("referenceId"), requestBean.getPartenerOrderID(), outputBundle.getString(MolDatabaseFieldsConstant.respond.referenceId.name()));
		onSdkSuccess(sylatorNativePayRespondBean);
	}

}
