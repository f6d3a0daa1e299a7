/*
 * Immutable result of a VNPT card charge, holding the transid and amount strings that the response
 * parser reads from the reply's data object. Either value may be null if reading it threw.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge;

import com.sylator.platform_sdk.SylatorBaseModel;

/**
 * VNPT卡充值接口应答bean
 */
public final class SylatorVNPTCardChargeRespondBean extends SylatorBaseModel {

    private final String transid;
    private final String amount;

    public SylatorVNPTCardChargeRespondBean(String transid, String amount) {
        this.transid = transid;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransid() {
        return transid;
    }

    /**
     * Only transid appears in the text form; amount is not shown.
     */
    @Override
    public String toString() {
        return "SylatorUPayCardChargeRespondBean [" +
                "transid=" + transid +
                "]";
    }
}
