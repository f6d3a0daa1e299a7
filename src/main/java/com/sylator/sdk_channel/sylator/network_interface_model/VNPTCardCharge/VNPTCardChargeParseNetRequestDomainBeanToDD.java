/*
 * Converts a VNPT card charge request bean into a map of parameter names to values. It first
 * requires a logged-in user, then checks that productId, uid, token, seri, mathe, MNCC and the
 * platform order id are all non-empty, and throws IllegalArgumentException at the first missing
 * one. The uid and token come from the current SylatorSDK login rather than from the bean, so the
 * map always carries the logged-in user's identity.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge;

import android.text.TextUtils;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final class VNPTCardChargeParseNetRequestDomainBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SylatorVNPTCardChargeRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(
            SylatorVNPTCardChargeRequestBean netRequestDomainBean)
            throws Exception {
        if (netRequestDomainBean == null) {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        // Since the parameter is typed as SylatorVNPTCardChargeRequestBean, any non-null bean
        // passes this check.
        if (!(netRequestDomainBean instanceof SylatorVNPTCardChargeRequestBean)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
                    .getResources()
                    .getString(R.string.framework_tips_netRequestBean_valid_test_RequestBeanTypeError));
        }
        // Checked before reading uid and token, since getUserLoginInfo() is called again for each
        // of them below.
        if(SylatorSDK.getInstance.getUserLoginInfo() == null)
        {
            throw new IllegalArgumentException("Please log in to call API");
        }

        SylatorVNPTCardChargeRequestBean requeseBean = netRequestDomainBean;
        String productId = requeseBean.getProductId();
        String uid = SylatorSDK.getInstance.getUserLoginInfo().getUid();
        String token = SylatorSDK.getInstance.getUserLoginInfo().getToken();
        String seri = requeseBean.getSeri();
        String mathe = requeseBean.getMathe();
        String MNCC = requeseBean.getMNCC();
        String orderId = requeseBean.getPlatformOrderID();

        // TextUtils.isEmpty treats null and "" alike, so either one fails the check.
        if (TextUtils.isEmpty(productId)) {
            throw new IllegalArgumentException("Key parameters missing :productId");
        }

        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("Key parameters missing :uid");
        }

        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Key parameters missing :token");
        }

        // A missing seri or mathe throws a localized message from resources instead of a key name.
        if (TextUtils.isEmpty(seri) || TextUtils.isEmpty(mathe)) {
            throw new IllegalArgumentException(SylatorSDK.getInstance.getApplication()
                    .getResources()
                    .getString(R.string.toast_vnpt_serial_miss));
        }

        if (TextUtils.isEmpty(MNCC)) {
            throw new IllegalArgumentException("Key parameters missing :MNCC");
        }

        if (TextUtils.isEmpty(orderId)) {
            throw new IllegalArgumentException("Key parameters missing :platformOrderID");
        }

        // Keys are the constant names of VNPTCardChargeDatabaseFieldsConstant.RequestBean, so
        // renaming a constant changes the map key.
        Map<String, String> params = new HashMap<String, String>();
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.productId.name(), productId);
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.uid.name(), uid);
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.token.name(), token);
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.seri.name(), seri);
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.mathe.name(), mathe);
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.MNCC.name(), MNCC);
        params.put(VNPTCardChargeDatabaseFieldsConstant.RequestBean.platformOrderID.name(), orderId);

        // A new map on each call; every value in it is non-empty after the checks above.
        return params;
    }

}
