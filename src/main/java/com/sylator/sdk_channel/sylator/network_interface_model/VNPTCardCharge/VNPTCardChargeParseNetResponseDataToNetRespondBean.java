/*
 * Turns the card charge reply into a response bean by taking the reply's data object and reading
 * the transid and amount strings from it.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.toolutils.JSONTools;

import org.json.JSONObject;

public final class VNPTCardChargeParseNetResponseDataToNetRespondBean implements
        IParseNetResponseDataToNetRespondBean<SylatorVNPTCardChargeRespondBean> {

    @Override
    public SylatorVNPTCardChargeRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws
            SylatorException {
        // The cast runs outside the try block, so a reply that is not a JSONObject raises
        // ClassCastException to the caller instead of yielding a bean.
        JSONObject rootJsonObject = JSONTools.optJSONObject((JSONObject) netRespondData, "data");
        String transid = null;
        String amount = null;
        // Any exception while reading is swallowed and a bean is still returned. Fields assigned
        // before the failure keep their values and the rest stay null; for example, a throw while
        // reading amount gives a bean with transid set and amount null.
        try {
            transid = JSONTools.optString(rootJsonObject, VNPTCardChargeDatabaseFieldsConstant.RespondBean.transid.name());
            amount = JSONTools.optString(rootJsonObject, VNPTCardChargeDatabaseFieldsConstant.RespondBean.amount.name());
        } catch (Exception ignore) {
        }

        return new SylatorVNPTCardChargeRespondBean(transid,amount);
    }
}
