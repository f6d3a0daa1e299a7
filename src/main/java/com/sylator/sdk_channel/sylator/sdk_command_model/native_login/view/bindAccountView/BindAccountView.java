/*
 * Builds the account-binding form as a LinearLayout and reports the user's actions to the
 * IBindAccount callback passed in. Submit checks four fields in order; on the first failure it
 * shows a toast and stops, otherwise it packs username, password and email into a bind request for
 * submitBind. The Facebook button runs a Facebook login through the SDK. When that succeeds, it
 * either shows the binded message or builds a bind request from the login info the SDK now holds.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.SylatorFacebookLoginRequestBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

public class BindAccountView extends LinearLayout {

    private final String TAG = getClass().getSimpleName();
    private EditText bindAccountUsernameEditText;
    private EditText bindAccountEmailEditText;
    private EditText bindAccountPswEditText;
    private EditText bindAccountCheckPswEditText;
    
    /**
     * The layout is inflated with this view as its root and attached, so the children found below
     * live inside this LinearLayout. The listeners keep context for toasts, resources and the SDK
     * request.
     */
    public BindAccountView(final Context context, final IBindAccount iBindAccount) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bind_account_view_layout, this, true);

        bindAccountUsernameEditText = (EditText) view.findViewById(R.id.bind_account_username_editText);
        bindAccountEmailEditText = (EditText) view.findViewById(R.id.bind_account_email_editText);
        bindAccountPswEditText = (EditText) view.findViewById(R.id.bind_account_psw_editText);
        bindAccountCheckPswEditText = (EditText) view.findViewById(R.id.bind_account_check_psw_editText);
        
        view.findViewById(R.id.cancel_bind_textView).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                iBindAccount.cancel();
            }
        });
        
        view.findViewById(R.id.submit_bind_textView).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String usernameStr = bindAccountUsernameEditText.getText().toString();
                String emailStr = bindAccountEmailEditText.getText().toString();
                String pswStr =  bindAccountPswEditText.getText().toString();
                String checkPswStr = bindAccountCheckPswEditText.getText().toString();
                
                // Holds the message of the first failed check, and null means every check passed.
                // The checks run username, email, password, then confirmation, so with all fields
                // empty only the username message appears.
                String checkStr = null;
                if (TextUtils.isEmpty(usernameStr)) {
                    checkStr = context.getResources().getString(R.string.toast_username_not_be_empty);
                }else if (TextUtils.isEmpty(emailStr)) {    
                    checkStr = context.getResources().getString(R.string.toast_email_not_be_empty);
                }else if (TextUtils.isEmpty(pswStr)) {    
                    checkStr = context.getResources().getString(R.string.toast_password_not_be_empty);
                }else if(!pswStr.equals(checkPswStr)){
                    checkStr = context.getResources().getString(R.string.toast_enter_different_password_twice);
                }
                
                if (checkStr != null) {
                    Toast.makeText(context,
                            checkStr,
                            Toast.LENGTH_SHORT).show();
                    // Returning here keeps an invalid form from reaching submitBind.
                    return;
                }
                
                // The argument order is username, password, email, and the Facebook path below
                // fills the same three slots.
                SylatorTryGameUserBindRequestBean bindRequestBean = new SylatorTryGameUserBindRequestBean(usernameStr, pswStr, emailStr);
                iBindAccount.submitBind(bindRequestBean);
            }
        });
        
        view.findViewById(R.id.facebook_bind_textView).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                SylatorFacebookLoginRequestBean facebookLoginRequestBean = new SylatorFacebookLoginRequestBean();
                // The listener shows the SDK progress dialog in onBegin and dismisses it in onEnd
                // around the request; onFailure toasts the error bean's message.
                SylatorSDK.getInstance.requestCommand(context, facebookLoginRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<SylatorLoginRespondBean>() {

                    @Override
                    public void onSuccess(SylatorLoginRespondBean respondBean) {
                        // This reads the user info stored by the SDK, not respondBean. lastIndexOf
                        // > 0 means "@mobile" occurs past the first character: "abc@mobile" gives
                        // 3 and takes the toast branch, while a name without it gives -1 and goes
                        // on to bind.
                        if (SylatorSDK.getInstance.getUserLoginInfo().getUname().lastIndexOf("@mobile")>0) {
                            Toast.makeText(context,
                                    SylatorSDK.getInstance.getApplication().getResources().getString(R.string.binded),
                                    Toast.LENGTH_SHORT).show();
                        }else{
                            //result facebook uname,token,email
                            SylatorTryGameUserBindRequestBean tryGameUserBindRequestBean =
                                    new SylatorTryGameUserBindRequestBean(SylatorSDK.getInstance.getUserLoginInfo().getUname(), //facebook uname
                                            SylatorSDK.getInstance.getUserLoginInfo().getToken(),  //facebook token
                                            "facebookuser@facebook.com"); //email
                            // The token sits in the password slot and a fixed email in the email
                            // slot, so the receiver gets the same request shape as a form submit.
                            iBindAccount.submitBind(tryGameUserBindRequestBean);
                        }
                    }

                    @Override
                    public void onFailure(SylatorErrorBean errorBean) {
                        Toast.makeText(context,
                                errorBean.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onBegin() {
                        SylatorSDK.getInstance.showGameProgressDialog(context);
                    }

                    @Override
                    public void onEnd() {
                        SylatorSDK.getInstance.dismissGameProgressDialog();
                    }
                });
            }
        });
    }
    
    public void show(){
        
    }

}
