/*
 * Holds the result of a card charge: a transaction id and an amount, both kept as strings exactly
 * as read from the response's data object. Both fields are final, and either may be null when the
 * parser could not read it.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge;

import com.sylator.platform_sdk.SylatorBaseModel;

public final class SylatorUPayCardChargeRespondBean extends SylatorBaseModel {
    private final String transid;
    /**
     * Kept as a string, so callers must parse it themselves before doing any arithmetic.
     */
    private final String amount;

    public SylatorUPayCardChargeRespondBean(String transid, String amount) {
        this.transid = transid;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransid() {
        return transid;
    }

    @Override
    public String toString() {
        return "SylatorUPayCardChargeRespondBean [transid="
                + transid + "]";
    }


}
