/*
 * Names the card charge request and response fields exactly as the server expects them, case
 * included. The parsers use each constant's name() as a map key or a JSON key.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge;

final class UPayCardChargeDatabaseFieldsConstant {
    /**
     * <font color=red>注意:</font> 内部枚举的变量名必需与服务端 PHP网络接口文档中的字段名完全一致，区分大小写<br>
     */
    public enum RequestBean {
        productId,
        uid,
        token,
        seri,
        MNCC,
        platformOrderID
    }

    /**
     * <font color=red>注意:</font> 内部枚举的变量名必需与服务端 PHP网络接口文档中的字段名完全一致，区分大小写<br>
     */
    public enum RespondBean {
        /**
         * Read from the response's nested data object, not from the root.
         */
        transid,
        amount
    }

    private UPayCardChargeDatabaseFieldsConstant() {
    }
}
