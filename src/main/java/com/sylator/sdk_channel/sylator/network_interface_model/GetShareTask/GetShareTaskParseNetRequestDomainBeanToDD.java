/*
 * Builds the POST parameter map for the share-task call from the SDK's current login and settings,
 * not from the request bean, which carries no data. Checks run in a fixed order: the bean is
 * present, login info is present, then uid, username, productId and token are non-empty. The first
 * failed check throws IllegalArgumentException, so the user must be logged in before this call is
 * made.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class GetShareTaskParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorGetShareTaskRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorGetShareTaskRequestBean netRequestDomainBean) throws Exception {
        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        // The parameter is already typed, so this check can only fail when the generic type is
        // bypassed through raw or unchecked use.
        if (!(netRequestDomainBean instanceof SylatorGetShareTaskRequestBean)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
        }
        // This must come before the getters below, each of which calls getUserLoginInfo() again;
        // without it a missing login would surface as a NullPointerException.
        if (SylatorSDK.getInstance.getUserLoginInfo() == null) {
            throw new IllegalArgumentException("Call GetShareTask before user login");
        }

        String uid = SylatorSDK.getInstance.getUserLoginInfo().getUid();
        String uname = SylatorSDK.getInstance.getUserLoginInfo().getUname();
        String token = SylatorSDK.getInstance.getUserLoginInfo().getToken();
        String productId = SylatorSDK.getInstance.getSdkParams().getProductId();

        // TextUtils.isEmpty counts both null and "" as missing.
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_uidIsNull));
        }
        if (TextUtils.isEmpty(uname)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_unameIsNull));
        }
        if (TextUtils.isEmpty(productId)) {
            throw new IllegalArgumentException("Key parameters missing : productId!");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Key parameters missing : token!");
        }


        // Keys are the enum constant names, so uid is sent under "userid" and uname under
        // "username".
        Map<String, String> params = new HashMap<String, String>();
        params.put(GetShareTaskDatabaseFieldsConstant.RequestBean.userid.name(), uid);
        params.put(GetShareTaskDatabaseFieldsConstant.RequestBean.username.name(), uname);
        params.put(GetShareTaskDatabaseFieldsConstant.RequestBean.productId.name(), productId);
        params.put(GetShareTaskDatabaseFieldsConstant.RequestBean.token.name(), token);

        return params;
    }




}
