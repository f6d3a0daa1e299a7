/*
 * Converts a user-verify request bean into the string map sent as request parameters, after
 * checking that all four fields are present.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UserVerify;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class UserVerifyParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorUserVerifyRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorUserVerifyRequestBean netRequestDomainBean) throws Exception {
        String productId = netRequestDomainBean.getProductId();
        String userId = netRequestDomainBean.getUserId();
        String username = netRequestDomainBean.getUsername();
        String token = netRequestDomainBean.getToken();
        // Validation runs before any map is built. If any of the four fields is null or empty
        // (TextUtils.isEmpty covers both cases), a plain Exception is thrown. Its message is a
        // localized string loaded from the application resources through the SylatorSDK singleton.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token) || TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(userId)) {
            throw new Exception(SylatorSDK.getInstance.getApplication().getResources().
                    getString(R.string.framework_tips_netRequestBean_valid_test_usernameOrVerificationCodeIsNull));
        }
        Map<String, String> params = new HashMap<>();
        // Keys are the enum constant names from UserVerifyFieldsConstant.RequestBean. For example,
        // the user id goes out under the key "userid" even though the getter is getUserId, so
        // renaming a constant changes the key that is sent.
        params.put(UserVerifyFieldsConstant.RequestBean.productId.name(),productId);
        params.put(UserVerifyFieldsConstant.RequestBean.userid.name(), userId);
        params.put(UserVerifyFieldsConstant.RequestBean.username.name(), username);
        params.put(UserVerifyFieldsConstant.RequestBean.token.name(), token);
        // The SDK version is added from SylatorSDK.sdkversion rather than from the bean, so the
        // map always has five entries.
        params.put(UserVerifyFieldsConstant.RequestBean.sdkver.name(), SylatorSDK.sdkversion);
        return params;
    }
}
