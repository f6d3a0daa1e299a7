/*
 * Converts a change-password request bean into the key-value map the network engine sends. Checks
 * run in a fixed order: a non-null bean, then a logged-in user with a non-empty name in the
 * SylatorSDK singleton, then non-empty old and new passwords. The first failure throws
 * IllegalArgumentException with a message from app resources. The username comes from the login
 * info, not from the bean. MD5Util hashes both passwords before they go under the keys named in
 * ChangePasswordDatabaseFieldsConstant.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.toolutils.MD5Util;

import java.util.HashMap;
import java.util.Map;

final class ChangePasswordParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorChangePasswordRequestBean> {

    public Map<String, String> parseNetRequestBeanToDataDictionary(SylatorChangePasswordRequestBean netRequestDomainBean) throws Exception {

        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if (!(netRequestDomainBean instanceof SylatorChangePasswordRequestBean)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
        }

        String oldpassword = netRequestDomainBean.getOldpassword();
        String newpassword = netRequestDomainBean.getNewpassword();

        // 请求业务Bean有效性测试、用户信息有效性测试
        if (SylatorSDK.getInstance.getUserLoginInfo() == null || TextUtils.isEmpty(SylatorSDK.getInstance.getUserLoginInfo().getUname())) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_FirstLoginSecondChangePassword));
        }
        // TextUtils.isEmpty treats null and "" alike. A password made only of spaces passes.
        if (TextUtils.isEmpty(oldpassword)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_OldPasswordIsNull));
        }
        if (TextUtils.isEmpty(newpassword)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_netRequestBean_valid_test_NewPasswordIsNull));
        }

        // 转换到封装的key-value
        Map<String, String> params = new HashMap<String, String>();
        // enum name() gives the literal key "username". The value is always the logged-in user's
        // name.
        params.put(ChangePasswordDatabaseFieldsConstant.RequestBean.username.name(), SylatorSDK.getInstance.getUserLoginInfo().getUname());
        // Only MD5 hashes go into the map; the plain passwords are never stored in it.
        params.put(ChangePasswordDatabaseFieldsConstant.RequestBean.oldpassword.name(), MD5Util.getMD5String(oldpassword));
        params.put(ChangePasswordDatabaseFieldsConstant.RequestBean.newpassword.name(), MD5Util.getMD5String(newpassword));

        return params;
    }
}
