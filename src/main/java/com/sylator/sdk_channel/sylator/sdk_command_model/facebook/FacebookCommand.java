/*
 * Starts the Facebook login screen. It stores itself in FBActivity's static field and then starts
 * FBActivity, which reports the login result back through onSdkSuccess or onSdkFailure.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebook;

import android.content.Intent;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;

public class FacebookCommand extends SDKCommand<SylatorFacebookLoginRequestBean, SylatorLoginRespondBean> {


    @Override
    protected void execute() {

        Intent intent = new Intent();
        intent.setClass(context, FBActivity.class);
        FBActivity.facebookCommand = this;
        context.startActivity(intent);
        
        
    }
}
