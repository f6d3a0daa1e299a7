/*
 * Immutable holder of the fields parsed from a payment confirmation: the response part (type,
 * state, id, creation time, intent) and the client part (platform, SDK version, product name,
 * environment). Only the id has a getter, and toString prints all nine fields for logging.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

/**
 * PayPal 支付确认(PaymentConfirmation)解析后的数据
 */
public class PaypalRespondBean {
    private final String response_type;
    private final String state;
    private final String id;
    private final String create_time;
    private final String intent;

    /**
     * The next four fields describe the client that produced the confirmation.
     */
    private final String platform;
    private final String paypal_sdk_version;
    private final String product_name;
    private final String environment;

    /**
     * Arguments are stored as given, with no checks; a null value prints as "null" in toString.
     */
    public PaypalRespondBean(String response_type, String state, String id, String create_time, String intent,
                             String platform, String paypal_sdk_version, String product_name, String environment) {
        this.response_type = response_type;
        this.state = state;
        this.id = id;
        this.create_time = create_time;
        this.intent = intent;
        this.platform = platform;
        this.paypal_sdk_version = paypal_sdk_version;
        this.product_name = product_name;
        this.environment = environment;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "PaypalRespondBean [response_type=" + response_type + ", state=" + state + ", id=" + id
                + ", create_time=" + create_time + ", intent=" + intent + ", platform=" + platform
                + ", paypal_sdk_version=" + paypal_sdk_version + ", product_name=" + product_name
                + ", environment=" + environment + "]";
    }
}
