/*
 * Shows a payment screen with one button per channel and hides the buttons turned off by static
 * flags or a manifest meta-data value. A click turns the serializable request from the launching
 * Intent into that channel's own request bean and runs it through the SDK's requestCommand. The
 * channel's result, or a back press before any choice, goes once to the static nativePayCommand,
 * which is then cleared, and the screen closes. isPaying blocks further channel clicks after the
 * first.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.SylatorMolEasy2PayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.SylatorMolPinRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.SylatorMolWalletRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.SylatorPaypalRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.upayweb.SylatorUPayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.vnpt.SylatorVNPTRequestBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * SDK提供的统一充值界面: 每个可用的支付渠道一个按钮, 选中后执行该渠道的指令, 结果交给NativePayCommand.
 */
public class RechargeActivity extends Activity {
    /**
     * Simple class name, used as the log tag and as the source passed to onSdkFailure.
     */
    private final String TAG = getClass().getSimpleName();

    // 由游戏通过 SylatorSDK.isShowGooglePay/isShowMolPay/isShowPaypal 设置
    public static boolean isShowGooglePay = true;
    /**
     * Static, so a value stays for every later screen in the process; isShowMolPay shows or hides
     * the pin, wallet and easy2pay buttons together.
     */
    public static boolean isShowMolPay = true;
    public static boolean isShowPaypal = true;

    // 由NativePayCommand在启动界面前设置
    public static NativePayCommand nativePayCommand;

    /**
     * Read once in onCreate; every channel bean copies its order, goods, server, price, currency
     * and extra fields.
     */
    private SylatorNativePayRequestBean requestBean;

    // 已选择了支付渠道, 等待其结果
    private boolean isPaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_center_layout);
        // The launching Intent must carry this extra, since every click reads from it.
        requestBean = (SylatorNativePayRequestBean) getIntent().getSerializableExtra("requestBean");

        showChannel(R.id.recharge_mol_pin, isShowMolPay);
        showChannel(R.id.recharge_mol_wallet, isShowMolPay);
        showChannel(R.id.recharge_mol_easy2pay, isShowMolPay);
        showChannel(R.id.recharge_paypal, isShowPaypal);
        // The upay button's visibility comes from a boolean in the manifest meta-data rather than
        // from a static flag.
        showChannel(R.id.recharge_upay, ToolsFunctionForThisProgect.getMetaDataBoolean("Sylator.payChannel.isShowUPAY"));
        // The vnpt button is always shown.
        showChannel(R.id.recharge_vnpt, true);
    }

    private void showChannel(int id, boolean isShow) {
        View button = findViewById(id);
        // GONE removes the button from the layout; the listener is attached whether or not the
        // button shows.
        button.setVisibility(isShow ? View.VISIBLE : View.GONE);
        button.setOnClickListener(channelClickListener);
    }

    private View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first click counts: later clicks, even on another channel, return at once
            // until the screen finishes.
            if (isPaying) {
                return;
            }
            isPaying = true;
            // Example: a click on the paypal button yields the paypal request bean, carrying the
            // same order ID, goods and price.
            Object channelRequestBean = channelRequestBean(v.getId());
            DebugLog.i(TAG, "选择支付渠道 --> " + channelRequestBean.toString());
            // The result arrives in channelCallBack, typed as the native-pay respond bean
            // whichever channel ran.
            SylatorSDK.getInstance.requestCommand(RechargeActivity.this, channelRequestBean, channelCallBack);
        }
    };

    // 由统一充值参数构造所选渠道的请求Bean
    private Object channelRequestBean(int id) {
        String partenerOrderID = requestBean.getPartenerOrderID();
        String goodsName = requestBean.getGoodsName();
        String serverID = requestBean.getServerID();
        // Each branch sets the same four optional fields after the three constructor fields. Any
        // unmatched id, the vnpt button included, falls to the last branch.
        if (id == R.id.recharge_mol_pin) {
            SylatorMolPinRequestBean bean = new SylatorMolPinRequestBean(partenerOrderID, goodsName, serverID);
            bean.setGoodsId(requestBean.getGoodsId());
            bean.setCurrency(requestBean.getCurrency());
            bean.setPrice(requestBean.getPrice());
            bean.setExtraParameters(requestBean.getExtraParameters());
            return bean;
        } else if (id == R.id.recharge_mol_wallet) {
            SylatorMolWalletRequestBean bean = new SylatorMolWalletRequestBean(partenerOrderID, goodsName, serverID);
            bean.setGoodsId(requestBean.getGoodsId());
            bean.setCurrency(requestBean.getCurrency());
            bean.setPrice(requestBean.getPrice());
            bean.setExtraParameters(requestBean.getExtraParameters());
            return bean;
        } else if (id == R.id.recharge_mol_easy2pay) {
            SylatorMolEasy2PayRequestBean bean = new SylatorMolEasy2PayRequestBean(partenerOrderID, goodsName, serverID);
            bean.setGoodsId(requestBean.getGoodsId());
            bean.setCurrency(requestBean.getCurrency());
            bean.setPrice(requestBean.getPrice());
            bean.setExtraParameters(requestBean.getExtraParameters());
            return bean;
        } else if (id == R.id.recharge_paypal) {
            SylatorPaypalRequestBean bean = new SylatorPaypalRequestBean(partenerOrderID, goodsName, serverID);
            bean.setGoodsId(requestBean.getGoodsId());
            bean.setCurrency(requestBean.getCurrency());
            bean.setPrice(requestBean.getPrice());
            bean.setExtraParameters(requestBean.getExtraParameters());
            return bean;
        } else if (id == R.id.recharge_upay) {
            SylatorUPayRequestBean bean = new SylatorUPayRequestBean(partenerOrderID, goodsName, serverID);
            bean.setGoodsId(requestBean.getGoodsId());
            bean.setCurrency(requestBean.getCurrency());
            bean.setPrice(requestBean.getPrice());
            bean.setExtraParameters(requestBean.getExtraParameters());
            return bean;
        } else {
            SylatorVNPTRequestBean bean = new SylatorVNPTRequestBean(partenerOrderID, goodsName, serverID);
            bean.setGoodsId(requestBean.getGoodsId());
            bean.setCurrency(requestBean.getCurrency());
            bean.setPrice(requestBean.getPrice());
            bean.setExtraParameters(requestBean.getExtraParameters());
            return bean;
        }
    }

    private IRespondBeanAsyncResponseListener<SylatorNativePayRespondBean> channelCallBack = new IRespondBeanAsyncResponseListener<SylatorNativePayRespondBean>() {
        @Override
        public void onSuccess(SylatorNativePayRespondBean respondBean) {
            // The null check and the clearing mean the command hears at most one result, even if
            // another callback or the back key follows.
            if (nativePayCommand != null) {
                nativePayCommand.onSdkSuccess(respondBean);
                nativePayCommand = null;
            }
            finish();
        }

        @Override
        public void onFailure(SylatorErrorBean errorBean) {
            if (nativePayCommand != null) {
                nativePayCommand.onSdkFailure(TAG, errorBean);
                nativePayCommand = null;
            }
            finish();
        }
    };

    /*
     * 返回键: 关闭界面; 未选择支付渠道时以用户取消通知命令, 已选择时由渠道的结果通知
     */
    @Override
    public void onBackPressed() {
        // Once a channel is chosen, the back key only closes the screen, and the outcome reaches
        // the command through channelCallBack.
        if (nativePayCommand != null && !isPaying) {
            // The code and the message both come from the user-cancel entry of the error enum.
            SylatorErrorBean errorBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(),
                    SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
            nativePayCommand.onSdkFailure(TAG, errorBean);
            nativePayCommand = null;
        }
        finish();
    }
}
