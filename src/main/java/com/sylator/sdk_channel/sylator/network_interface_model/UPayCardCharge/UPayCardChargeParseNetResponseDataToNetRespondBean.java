/*
 * Converts the server's JSON reply into a SylatorUPayCardChargeRespondBean. The code descends into
 * the "data" object and reads transid and amount from it.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.toolutils.JSONTools;

import org.json.JSONObject;

public final class UPayCardChargeParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorUPayCardChargeRespondBean> {
	@Override
	public SylatorUPayCardChargeRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData)
			throws SylatorException {
		// Casts without a check, so any input that is not a JSONObject throws ClassCastException
		// here.
		JSONObject rootJsonObject = (JSONObject)netRespondData;
		rootJsonObject = JSONTools.optJSONObject(rootJsonObject, "data");
        String transid = null;
        String amount = null;
		// An exception in either read is swallowed. If the first read throws, both values stay
		// null; if only the second throws, amount stays null.
		try {
            transid = JSONTools.optString(rootJsonObject, UPayCardChargeDatabaseFieldsConstant.RespondBean.transid.name());
            amount = JSONTools.optString(rootJsonObject, UPayCardChargeDatabaseFieldsConstant.RespondBean.amount.name());
        } catch (Exception e) {
		}
        // Always returns a bean, even when one or both values could not be read.
        SylatorUPayCardChargeRespondBean resultRespondBean = new SylatorUPayCardChargeRespondBean(transid, amount);

        return resultRespondBean;
	}

}
