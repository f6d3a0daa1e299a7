/*
 * Shows an untitled dialog with a transparent background where the user enters a card serial, PIN
 * and telco choice. Submitting sends a card-charge request carrying the platform order ID from the
 * static signature response. On a successful charge it shows a toast, builds a success response
 * from the transaction ID, reports it to the static command and closes. A failed charge only
 * informs the user and leaves the dialog open for another try. Pressing Back fails the command as
 * user-canceled. The static command field is cleared after either outcome.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.vnpt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.SylatorVNPTCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge.SylatorVNPTCardChargeRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.FastDoubleClickTest;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * <VNPT计费操作充值界面>
 */
public class VNPTPayActivity extends Dialog {

	private final String TAG = getClass().getSimpleName();
	
	/**
	 * Used for the toasts, the alert, the progress dialog and the charge request.
	 */
	private Context context;
	
	private SylatorVNPTRequestBean requestBean;
	
	private Button payButton;
	
	/**
	 * Set by VNPTCommand before the dialog is shown, and set to null once success or cancellation
	 * has been reported to it.
	 */
	public static VNPTCommand command;
	
	/**
	 * The order-signature response from VNPTCommand; its platform order ID goes into the charge
	 * request and the callback bean.
	 */
	public static SylatorGetOrderSignatureRespondBean respondBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// transparent background
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setContentView(R.layout.vnpt_input_dialog);
		
		payButton = (Button)findViewById(R.id.vnpt_pin_charge);
		// The pay button is wired here, after the layout is inflated, because findViewById returns
		// nothing earlier.
		payButton.setOnClickListener(chargeClickListener);
	}


	public VNPTPayActivity(Context context, SylatorVNPTRequestBean requestBean) {
		super(context);
		// An outside tap cannot close the dialog, so the dialog leaves the screen only through
		// Back (which reports cancellation) or through a successful charge.
		this.setCanceledOnTouchOutside(false);
		this.context = context;
		this.requestBean = requestBean;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Requiring a repeat count of 0 means a held Back key reports cancellation once, not once
		// per repeat event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 如果是点击返回键,则返回用户取消错误
			SylatorErrorBean errorBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(),
					SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());

			command.onSdkFailure(TAG, errorBean);
			command = null;
			dismiss();
		}

		// Every key, including a handled Back press, returns false here.
		return false;
	}
	
	
	private View.OnClickListener chargeClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			
			// When the guard detects a rapid repeat tap, the click is ignored, so one quick double
			// tap cannot send two charge requests.
			if(FastDoubleClickTest.isFastDoubleClick()){
				return;
			}
			
			// 产品ID
			String productId = SylatorSDK.getInstance.getSdkParams().getProductId();
			// 用户ID
			String uid = SylatorSDK.getInstance.getUserLoginInfo().getUid();
			// 用户Token
			String token = SylatorSDK.getInstance.getUserLoginInfo()
					.getToken();

			// The serial and PIN are sent exactly as typed, with no checks in this method.
			EditText seriText = (EditText)findViewById(R.id.vnpt_serial_no);
			String seri = seriText.getText().toString();

			EditText pinText = (EditText)findViewById(R.id.vnpt_pin_code);
			String pin = pinText.getText().toString();

			Spinner telcoText = (Spinner)findViewById(R.id.vnpt_telco_code);
			// In the next statement respondBean refers to the static order-signature response; its
			// order ID ties this charge to the order that VNPTCommand created.
			String telco = telcoText.getSelectedItem().toString();
			
			
			//	Constructs the card charge request.
			final SylatorVNPTCardChargeRequestBean requestBean = new SylatorVNPTCardChargeRequestBean(
					productId, uid, token, seri, pin, telco, respondBean.getSylatorOrderID());
			
			/********************** 请求充值数据接口 **********************/
			SylatorSDK.getInstance.requestCommand(context, requestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorVNPTCardChargeRespondBean>() {
						@Override
						public void onSuccess(
								final SylatorVNPTCardChargeRespondBean respondBean) {

							// Inside this listener, respondBean is the charge response, which
							// shadows the static signature response.
							Toast.makeText(
									context,
									SylatorSDK.getInstance
											.getApplication().getResources()
											.getString(R.string.toast_pay_completion),
									Toast.LENGTH_SHORT).show();
							
							// The transaction ID and amount from the charge response are what the
							// success path needs to complete the command.
							sendConfirmToServer(respondBean.getTransid(), respondBean.getAmount());
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {

							// Error codes above 90000 appear in a modal alert and others as a
							// short toast; for example, 90001 gives an alert and 90000 a toast.
							// Either way the dialog stays open and the command is not failed.
							if (errorBean.getCode() > 90000) {
								new AlertDialog.Builder(context)
										.setTitle(R.string.alterDialogTitle)
										.setMessage(errorBean.getMsg())
										.setPositiveButton(
												R.string.alterDialogConfirm,
												null).show();
							}else{
								Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onBegin() {

							// onBegin and onEnd bracket the request, so the progress dialog covers
							// the whole network call.
							SylatorSDK.getInstance.showGameProgressDialog(context);
						}

						@Override
						public void onEnd() {

							SylatorSDK.getInstance.dismissGameProgressDialog();
						}
					});
		}};
		
		
	/**
	 * <充值成功后构造回调数据并通知指令>
	 */
	private void sendConfirmToServer(String transId,String amount){

		// 获取当前渠道支付货币类型
		String vnptCurrency = ToolsFunctionForThisProgect.getMetaDataString("EAgame.vnpt.currency");

		// 构造请求信息BEAN
		SylatorPaymentCallBackRequestBean requestBean = new SylatorPaymentCallBackRequestBean(
				SylatorSDK.getInstance.getUserLoginInfo()
						.getUid(), SylatorSDK
						.getInstance.getUserLoginInfo().getUname(), transId, transId,
				this.requestBean.getGoodsId(), "1",
				respondBean.getSylatorOrderID(),this.requestBean
						.getPartenerOrderID(), amount, vnptCurrency);
		
		// 创建充值反馈数据BEAN
		final SylatorNativePayRespondBean chargeRespondBean = new SylatorNativePayRespondBean(
				this.requestBean.getGoodsId(), "1", requestBean.getPlatformOrderID(),
				requestBean.getPartnerOrderID(), transId);

		// 设置充值收据
		chargeRespondBean.setTransactionReceipt(transId);

		// 回调充值成功数据
		if (command != null) {
			// The success response carries the goods ID, the literal "1", the platform and partner
			// order IDs read back from the callback bean, and the transaction ID, which is also
			// set as the receipt. The null check plus clearing the field means success is reported
			// only if Back has not already failed the command, and never twice.
			command.onSdkSuccess(chargeRespondBean);
			command = null;
		}
			
		// The dialog closes after success even if command was already null.
		this.dismiss();
	}

}
