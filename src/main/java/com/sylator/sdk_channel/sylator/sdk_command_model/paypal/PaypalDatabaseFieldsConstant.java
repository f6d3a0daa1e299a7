/*
 * The respond constants are the top-level keys. The response and client enums hold the keys of the
 * nested objects that two of those keys name.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

/**
 * PayPal PaymentConfirmation.toJSONObject() 中的字段名
 */
public class PaypalDatabaseFieldsConstant {
    public static enum respond {
        response_type,
        response,
        client
    }

    public static enum response {
        state,
        id,
        create_time,
        intent
    }

    public static enum client {
        platform,
        paypal_sdk_version,
        product_name,
        environment
    }
}
