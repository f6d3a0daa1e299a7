/*
 * Holds the key names for the VNPT card charge exchange as enum constants, whose name() strings
 * serve as field keys, as the response parser does with RespondBean. The private constructor keeps
 * the holder from being instantiated.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge;

final class VNPTCardChargeDatabaseFieldsConstant {
    private VNPTCardChargeDatabaseFieldsConstant() {

    }

    public enum RequestBean {
        productId,
        uid,
        token,
        seri,
        mathe,
        MNCC,
        platformOrderID,
    }

    public enum RespondBean {
        transid,
        amount
    }
}
