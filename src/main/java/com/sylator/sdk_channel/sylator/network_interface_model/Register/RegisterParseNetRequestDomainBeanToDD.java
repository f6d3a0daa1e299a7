/*
 * Converts a register request bean into the POST parameter map. It rejects a null bean first, then
 * an empty username, password or email in that order, each with a message from the app resources.
 * The password is sent as its MD5 string rather than as entered.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;

import java.util.HashMap;
import java.util.Map;

final class RegisterParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorRegisterRequestBean> {



    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorRegisterRequestBean netRequestBean) throws Exception {
        if (netRequestBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        // The parameter is already typed, so this check can only fail through raw or unchecked
        // generic use.
        if (!(netRequestBean instanceof SylatorRegisterRequestBean)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
        }

        String  email = netRequestBean.getEmail();
        String  username = netRequestBean.getUserName();
        String  password = netRequestBean.getPassword();


        // Because the checks run in this order, a bean missing both username and email reports
        // only the username error.
        if (TextUtils.isEmpty(username)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_UsernameIsNull));
        }
        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_PasswordIsNull));
        }
        if (TextUtils.isEmpty(email)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_EmailIsNull));
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(RegisterDatabaseFieldsConstant.RequestBean.username.name(),  username);
        // Only the password goes through MD5Util.getMD5String; username and email are sent
        // unchanged.
        params.put(RegisterDatabaseFieldsConstant.RequestBean.password.name(), MD5Util.getMD5String(password));
        params.put(RegisterDatabaseFieldsConstant.RequestBean.email.name(), email);

        return params;
    }
}
