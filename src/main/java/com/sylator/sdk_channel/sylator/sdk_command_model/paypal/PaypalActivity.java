/*
 * Runs one PayPal checkout from start to finish. On creation it sets the app locale from the SDK
 * location code. It then chooses sandbox or live mode, with a client id read from manifest
 * meta-data. Next it starts PayPalService and launches PayPal's PaymentActivity for the order bean
 * passed in the intent. onActivityResult turns the outcome into a result for the static
 * paypalCommand, which PaypalCommand sets before starting this activity. On success it also sends
 * a payment report through the SDK. Cancel, invalid extras and any other result become failures
 * with codes -101, -102 and -1. The activity finishes after handling a result, and onDestroy stops
 * the service.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.JSONTools;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalActivity extends Activity {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Hand-off slot filled by PaypalCommand just before it starts this activity. Each result
     * branch checks it for null and clears it after reporting, so one command is answered once.
     */
    public  static PaypalCommand paypalCommand;

    /**
     * Static, so the configuration built in onCreate is also the one onBuyPressed passes to
     * PaymentActivity.
     */
    private static PayPalConfiguration config;
    private static String CLIENT_ID= null;
    /**
     * Default value only; onCreate always overwrites it with "sandbox" or "live" before use.
     */
    private static String environment = "sandbox";


    /**
     * Read from the "requestBean" extra in onCreate, and only when a client id was found.
     */
    private  SylatorPaypalRequestBean sylatorPaypalRequestBean;


    //设置区域
    private void setLocale(){
        // Maps the SDK location code, ignoring case: "zh" gives Locale.CHINA, "en" gives English,
        // "vi" gives vi_VN and "th" gives th_TH. Any other code keeps the device default.
        String languageToLoad = SylatorSDK.getInstance.getSdkParams().getLocation();
        Locale locale = Locale.ENGLISH;
        if(languageToLoad.equalsIgnoreCase("zh")){
            locale = Locale.CHINA;
        }else if(languageToLoad.equalsIgnoreCase("en")){
            locale = Locale.ENGLISH;
        }else if(languageToLoad.equalsIgnoreCase("vi")){
            locale = new Locale("vi","VN");
        }else if(languageToLoad.equalsIgnoreCase("th")){
            locale = new Locale("th","TH");
        }else {
            locale = Locale.getDefault();
        }
        // Updates both the JVM default and this activity's resource configuration, so strings and
        // formatting resolve in the chosen locale.
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        //创建并设置paypal环境

        if(SylatorSDK.getInstance.isDebugModel())
        {
            // Debug mode pairs the sandbox environment with the sandbox client-id meta-data key.
            // Release mode pairs "live" with the production key.
            environment = "sandbox";
            CLIENT_ID = ToolsFunctionForThisProgect.getMetaDataString("Sylator.paypal.sandbox_client_id");
        }else{
            environment = "live";
            CLIENT_ID = ToolsFunctionForThisProgect.getMetaDataString("Sylator.paypal.client_id");
        }

        // With no client id, only a dialog is shown and OK finishes the activity. No service is
        // started and no payment is launched.
        if(CLIENT_ID==null)
        {
            new AlertDialog.Builder(this).setTitle("Error").setMessage("client_id is null;Unable to find explicit meta-data “Sylator.paypal.client_id” "+
                   " have you declared this meta-data in your AndroidManifest.xml?")
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }else{
            // The environment and client id chosen above go into the configuration. Card entry is
            // turned off, and the PayPal UI language is set from the same SDK location code used
            // by setLocale.
            config = new PayPalConfiguration().environment(environment).clientId(CLIENT_ID);

            config.acceptCreditCards(false);
            config.languageOrLocale(SylatorSDK.getInstance.getSdkParams().getLocation());
            Intent intent = new Intent(this,PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION,config);
            // The service is started with the same configuration before the payment screen is
            // opened.
            startService(intent);
            // Expects the intent to carry extras holding a serializable request bean, as
            // PaypalCommand supplies.
            sylatorPaypalRequestBean = (SylatorPaypalRequestBean)getIntent().getExtras().getSerializable("requestBean");
            // Checkout starts as soon as the activity is created; the method runs without any user
            // action.
            onBuyPressed();
        }
    }

    public void onBuyPressed()
    {
        // A SALE intent charges the amount at once. The price, currency and goods name come
        // straight from the request bean.
        final PayPalPayment payment =new PayPalPayment(new BigDecimal( sylatorPaypalRequestBean.getPrice() ), sylatorPaypalRequestBean.getCurrency(), sylatorPaypalRequestBean.getGoodsName(), PayPalPayment.PAYMENT_INTENT_SALE);
        payment.enablePayPalShippingAddressesRetrieval(false);
        // Attaches the goods id to the payment as PayPal's custom field.
        payment.custom(sylatorPaypalRequestBean.getGoodsId());

        Intent intent = new Intent(PaypalActivity.this,PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION,config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT,payment);
        // Request code 0. onActivityResult branches only on resultCode and ignores the request
        // code.
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.e(TAG, "onActivityResult:requestCode + " + requestCode + ", resultCode = " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // PayPal's confirmation comes back as a parcelable extra. Its JSON form is logged and
            // then parsed below.
            PaymentConfirmation confirm =data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);

            if(confirm!=null)
            {
                DebugLog.e(TAG, confirm.toJSONObject().toString());
                // Only the payment id from the parsed bean is used below.
                PaypalRespondBean paypalRespondBean = parserPaypalRespondInfo(confirm.toJSONObject().toString());

                // The report's currency comes from a manifest meta-data key, not from the request
                // bean's currency.
                String currency = ToolsFunctionForThisProgect.getMetaDataString("EAgame.paypal.currency");
                // The report combines the logged-in user's uid and name, the PayPal id both
                // Base64-encoded and raw, the goods id, "1", both order ids, and the price turned
                // into a string.
                SylatorPaymentCallBackRequestBean paymentCallBackRequestBean =
                        new SylatorPaymentCallBackRequestBean(
                                SylatorSDK.getInstance.getUserLoginInfo().getUid(),
                                SylatorSDK.getInstance.getUserLoginInfo().getUname(),
                                ToolsFunctionForThisProgect.base64encode(paypalRespondBean.getId()),
                                paypalRespondBean.getId(),
                                sylatorPaypalRequestBean.getGoodsId(),
                                "1",
                                sylatorPaypalRequestBean.getSylatorOrderID(),
                                sylatorPaypalRequestBean.getPartenerOrderID(),
                                "" + sylatorPaypalRequestBean.getPrice(),
                                currency
                        );

                // The caller gets the same goods and order ids, with the raw PayPal id as the last
                // field.
                SylatorNativePayRespondBean sylatorNativePayRespondBean = new SylatorNativePayRespondBean(
                        sylatorPaypalRequestBean.getGoodsId(),
                        "1",
                        sylatorPaypalRequestBean.getSylatorOrderID(),
                        sylatorPaypalRequestBean.getPartenerOrderID(),
                        paypalRespondBean.getId()
                );

                // The report is sent through the SDK without a listener here. The success given to
                // paypalCommand below does not wait for it.
                SylatorSDK.getInstance.requestCommand(this,paymentCallBackRequestBean);
                // Notify and clear, so a later result cannot complete the same command again.
                if(paypalCommand!=null)
                {
                    paypalCommand.onSdkSuccess(sylatorNativePayRespondBean);
                    paypalCommand=null;
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            DebugLog.i("Paypal payment", "The user canceled.");
            if(paypalCommand!=null)
            {
                // A user cancel maps to code -101, with the SDK's user-cancelled message.
                SylatorErrorBean  errorBean = new SylatorErrorBean(-101,  SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
                paypalCommand.onSdkFailure(TAG , errorBean);
                paypalCommand=null;
            }
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Toast.makeText(PaypalActivity.this, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.", Toast.LENGTH_SHORT).show();
            DebugLog.i("Paypal payment", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            if(paypalCommand!=null)
            {
                // PayPal's invalid-extras result maps to code -102. It is also shown as a toast.
                SylatorErrorBean  errorBean = new SylatorErrorBean(-102,  "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                paypalCommand.onSdkFailure(TAG , errorBean);
                paypalCommand=null;
            }
        }else{
            if(paypalCommand!=null)
            {
                // Any other result code maps to -1.
                SylatorErrorBean  errorBean = new SylatorErrorBean(-1,  "An unknown error.");
                paypalCommand.onSdkFailure(TAG , errorBean);
                paypalCommand=null;
            }
        }
        // Runs for every result code. It leads to onDestroy, which stops the service started in
        // onCreate.
        finish();
    }


    @Override
    protected  void onDestroy()
    {
        stopService(new Intent(this , PayPalService.class));
        super.onDestroy();
    }

    /**
     * Reads response_type from the top level. It takes state, id, create_time and intent from the
     * nested "response" object, and platform, SDK version, product name and environment from the
     * "client" object. Each field starts as "". If a JSONException is thrown, fields read before
     * it keep their values and the rest stay "". A bean is returned in every case.
     */
    private PaypalRespondBean parserPaypalRespondInfo(String jsonString) {
        String response_type = "";
        String state = "";
        String id = "";
        String create_time = "";
        String intent = "";

        String platform = "";
        String paypal_sdk_version = "";
        String product_name = "";
        // This local shadows the static environment field. Parsing never changes the configured
        // environment.
        String environment = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            //解析respond数据
            response_type = jsonObject.optString(PaypalDatabaseFieldsConstant.respond.response_type.name());
            JSONObject respondJsonObject = JSONTools.optJSONObject(jsonObject, PaypalDatabaseFieldsConstant.respond.response.name());
            state = JSONTools.optString(respondJsonObject , PaypalDatabaseFieldsConstant.response.state.name());
            id = JSONTools.optString(respondJsonObject , PaypalDatabaseFieldsConstant.response.id.name());
            create_time = JSONTools.optString(respondJsonObject , PaypalDatabaseFieldsConstant.response.create_time.name());
            intent = JSONTools.optString(respondJsonObject , PaypalDatabaseFieldsConstant.response.intent.name());

            //解析client数据
            JSONObject clientJsonObject = JSONTools.optJSONObject(jsonObject , PaypalDatabaseFieldsConstant.respond.client.name());
            platform = JSONTools.optString(clientJsonObject , PaypalDatabaseFieldsConstant.client.platform.name());
            paypal_sdk_version = JSONTools.optString(clientJsonObject , PaypalDatabaseFieldsConstant.client.paypal_sdk_version.name());
            product_name = JSONTools.optString(clientJsonObject , PaypalDatabaseFieldsConstant.client.product_name.name());
            environment = JSONTools.optString(clientJsonObject , PaypalDatabaseFieldsConstant.client.environment.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new PaypalRespondBean( response_type,  state,  id,  create_time,  intent,  platform,  paypal_sdk_version,  product_name,  environment);
    }



}
