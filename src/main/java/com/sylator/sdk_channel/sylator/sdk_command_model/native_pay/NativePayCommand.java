/*
 * Validates a native pay request and opens RechargeActivity, or reports a failure through this
 * command. A static flag shared by all instances makes execute fail at once while it is true. Both
 * the success and failure overrides clear it, and success also traces the payment.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import android.content.Intent;
import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.DebugLog;

public class NativePayCommand extends SDKCommand<SylatorNativePayRequestBean, SylatorNativePayRespondBean> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Static, so the check in execute sees the same value in every instance of this command.
     */
    private static boolean flag = false;

    /**
     * Uses error code -1 and goes through the override below, so the flag is also cleared.
     */
    private void onSdkFailure(String failureMsg) {
        onSdkFailure(TAG, new SylatorErrorBean(-1, failureMsg));
    }

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"激活SDK提供的统一充值界面\" 指令         --------------->");

        if (SylatorSDK.getInstance.isShowRechargeCenter()) {
            if (flag) {
                onSdkFailure(context.getResources().getString(R.string.framework_tips_recharge_error));
                return;
            }

            // Fields are checked in order and only the first missing one is named, e.g. an empty
            // goodsName with a valid account gives the missing-parameter text plus "goodsName".
            String result = "";
            if (TextUtils.isEmpty(requestBean.getAccount())) {
                result = context.getResources().getString(R.string.toast_key_parameters_missing) + "account";
            } else if (TextUtils.isEmpty(requestBean.getGoodsName())) {
                result = context.getResources().getString(R.string.toast_key_parameters_missing) + "goodsName";
            } else if (TextUtils.isEmpty(requestBean.getPrice())) {
                result = context.getResources().getString(R.string.toast_key_parameters_missing) + "price";
            } else if (TextUtils.isEmpty(requestBean.getServerID())) {
                result = context.getResources().getString(R.string.toast_key_parameters_missing) + "serverID";
            } else {
                Intent intent = new Intent();
                intent.setClass(SylatorSDK.getInstance.getApplication(), RechargeActivity.class);
                // The command is handed over through a static field, while the request travels as
                // an Intent extra.
                RechargeActivity.nativePayCommand = this;
                intent.putExtra("requestBean", requestBean);
                // NEW_TASK lets the activity start when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // Returning here skips the failure report that ends the validation branch.
                return;
            }

            onSdkFailure(result);
        } else {
            onSdkFailure("Now Payment is closed");
        }
    }

    @Override
    public void onSdkFailure(String tag, SylatorErrorBean errorBean) {
        super.onSdkFailure(tag, errorBean);
        flag = false;
    }

    @Override
    public void onSdkSuccess(SylatorNativePayRespondBean respondBean) {
        super.onSdkSuccess(respondBean);
        flag = false;
        // Runs only after the success result has been passed on and the flag cleared.
        SylatorSDK.getInstance.tracePayment();
    }
}
