/*
 * Builds the change-password form as a LinearLayout and forwards its actions to an IChangePassword
 * callback. Submit checks that the old password and then the new one are non-empty. It toasts the
 * first missing one and stops, or otherwise wraps both in a change request for submitChange. show
 * fills the account label from the SDK's stored login info, so call it each time the view is
 * displayed.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;

public class ChangePasswordView extends LinearLayout {

    private final String TAG = getClass().getSimpleName();
    private EditText changePswOldEditText;
    private EditText changePswNewEditText;
    private TextView changePswAccountTextView;
    
    public ChangePasswordView(final Context context, final IChangePassword iChangePassword) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.change_password_view_layout, this, true);

        changePswOldEditText = (EditText) view.findViewById(R.id.change_psw_old_editText);
        changePswNewEditText = (EditText) view.findViewById(R.id.change_psw_new_editText);
        changePswAccountTextView = (TextView) view.findViewById(R.id.change_psw_account_textView);
        
        view.findViewById(R.id.cancel_change_textView).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                iChangePassword.cancel();
            }
        });
        
        view.findViewById(R.id.submit_change_textView).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String oldPswStr = changePswOldEditText.getText().toString();
                String newPswStr = changePswNewEditText.getText().toString();
                // Null means both checks passed, and only the first failing field's message is
                // shown. The new password is not compared with the old one or with a confirmation
                // here.
                String checkStr = null;
                if (TextUtils.isEmpty(oldPswStr)) {
                    checkStr = context.getResources().getString(R.string.toast_previous_password_cannot_be_empty);
                }else if (TextUtils.isEmpty(newPswStr)) {
                    checkStr = context.getResources().getString(R.string.toast_new_password_cannot_be_empty);
                }
                
                if (checkStr != null) {
                    Toast.makeText(context,
                            checkStr,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                
                SylatorChangePasswordRequestBean requestBean = new SylatorChangePasswordRequestBean(oldPswStr, newPswStr);
                iChangePassword.submitChange(requestBean);
            }
        });
    }
    
    /**
     * With no stored login info the label is left as it was, so it keeps whatever was shown
     * before.
     */
    public void show(){
        if (SylatorSDK.getInstance.getUserLoginInfo()!=null) {
            changePswAccountTextView.setText(SylatorSDK.getInstance.getUserLoginInfo().getUname());
        }
    }
}
