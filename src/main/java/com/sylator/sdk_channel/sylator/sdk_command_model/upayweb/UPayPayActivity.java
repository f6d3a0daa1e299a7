/*
 * A Dialog subclass that collects a card serial number and telco code and submits a card-charge
 * request tied to the platform order ID from the signature step. It then reports a
 * SylatorNativePayRespondBean to the waiting UPayCommand. The static command and respondBean
 * fields are the state shared with UPayCommand and must be set before show(). The command is
 * finished either by the back key, as a user cancel, or after a successful charge. A failed charge
 * only shows a message and leaves the dialog open, so the user can try again.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.upayweb;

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
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.SylatorUPayCardChargeRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge.SylatorUPayCardChargeRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.FastDoubleClickTest;

public class UPayPayActivity extends Dialog{
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private SylatorUPayRequestBean requestBean;
    
    
    // 由UPayCommand在弹出对话框前设置
    public static UPayCommand command;
    /**
     * Holds the order-signature response, whose getSylatorOrderID() feeds both the charge request
     * and the final result.
     */
    public static SylatorGetOrderSignatureRespondBean respondBean;
    
    private Button payButton;
    
    public UPayPayActivity(Context context, SylatorUPayRequestBean requestBean) {
        super(context);
        // Outside touches cannot dismiss the dialog, so it closes only through the back key or the
        // success path.
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.requestBean = requestBean;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, which is why
        // this comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.upay_input_dialog);
        payButton = (Button) findViewById(R.id.upay_pin_charge);
        payButton.setOnClickListener(chargeClickListener);
    }
    
    private View.OnClickListener chargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that FastDoubleClickTest flags as too fast is dropped, so quick repeated
            // taps do not send duplicate charge requests.
            if (FastDoubleClickTest.isFastDoubleClick()) {
                return;
            }
            
            // Product ID, uid and token are read from the SDK singletons at click time, not when
            // the dialog is built.
            String productId = SylatorSDK.getInstance.getSdkParams().getProductId();
            String uid = SylatorSDK.getInstance.getUserLoginInfo().getUid();
            String token = SylatorSDK.getInstance.getUserLoginInfo().getToken();
            EditText seriText = (EditText) findViewById(R.id.upay_serial_no);
            String seri = seriText.getText().toString();
            Spinner telcoText = (Spinner) findViewById(R.id.upay_telco_code);
            String telco = telcoText.getSelectedItem().toString();
            // This local requestBean shadows the field of the same name. The last argument is the
            // platform order ID from the signature step.
            SylatorUPayCardChargeRequestBean requestBean = new SylatorUPayCardChargeRequestBean(productId, uid,
                    token, seri, telco, respondBean.getSylatorOrderID());
            SylatorSDK.getInstance.requestCommand(context, requestBean,
                    new IRespondBeanAsyncResponseListenerWithUIControl<SylatorUPayCardChargeRespondBean>() {
                        @Override
                        public void onSuccess(SylatorUPayCardChargeRespondBean respondBean) {
                            Toast.makeText(context, SylatorSDK.getInstance.getApplication().getResources().getString(R.string.toast_pay_completion),
                                    Toast.LENGTH_SHORT).show();
                            // The transaction ID and amount from the charge response are carried
                            // into the result sent to the command.
                            sendConfirmToServer(respondBean.getTransid(),respondBean.getAmount());
                        }
    
                        @Override
                        public void onFailure(SylatorErrorBean errorBean) {
                            // Codes above 90000 get a modal alert that needs confirming, while all
                            // others, including 90000 itself, get a short toast. The command is
                            // not notified on either branch.
                            if (errorBean.getCode() > 90000) {
                                new AlertDialog.Builder(context).setTitle(R.string.alterDialogTitle)
                                        .setMessage(errorBean.getMsg()).setPositiveButton(R.string.alterDialogConfirm, null)
                                        .show();
                            } else {
                                Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
    
                        @Override
                        public void onBegin() {
                            // onBegin and onEnd bracket the request with the SDK's progress
                            // dialog.
                            SylatorSDK.getInstance.showGameProgressDialog(context);
                        }
    
                        @Override
                        public void onEnd() {
                            SylatorSDK.getInstance.dismissGameProgressDialog();
                        }
                    });
        }
    };
    
    /*
     * 返回键: 以用户取消通知命令并关闭对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count check reacts only to the first key-down event, not to auto-repeats
        // while the key is held.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SylatorErrorBean errorBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(),
                    SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
            command.onSdkFailure(TAG, errorBean);
            // Clearing command after reporting means the success path's null check will not report
            // a second result.
            command = null;
            dismiss();
        }
        // False is returned for every key, including the back key handled above.
        return false;
    }
    
    
    
    private void sendConfirmToServer(String transId, String amount) {
        // The currency is always "USD" here, whatever value the request bean's currency field
        // holds.
        String currency = "USD";

        // The field is saved under another name because the local requestBean below shadows it.
        SylatorUPayRequestBean rBean = requestBean;

        // The transaction ID fills two arguments. The platform order ID comes from the signature
        // response and the partner order ID from the caller's bean.
        SylatorPaymentCallBackRequestBean requestBean = new SylatorPaymentCallBackRequestBean(SylatorSDK.getInstance
                .getUserLoginInfo().getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUname(), transId, transId,
                rBean.getGoodsId(), "1", respondBean.getSylatorOrderID(), rBean.getPartenerOrderID(), amount,
                currency);
        // The result takes its platform and partner order IDs from the callback bean, and the
        // transaction ID is also stored as the receipt.
        SylatorNativePayRespondBean sylatorNativePayRespondBean = new SylatorNativePayRespondBean(
                rBean.getGoodsId(), "1", requestBean.getPlatformOrderID(), requestBean.getPartnerOrderID(), transId);
        sylatorNativePayRespondBean.setTransactionReceipt(transId);

        // The null check plus clearing delivers the result at most once, even if a back press
        // already cancelled the command.
        if (command != null) {
            command.onSdkSuccess(sylatorNativePayRespondBean);
            command = null;
        }
        dismiss();
    }
}
