/*
 * Response bean for user verification. It adds no fields of its own, and its XML and JSON forms
 * come straight from the base model's implementations.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UserVerify;

import com.sylator.platform_sdk.SylatorBaseModel;

import org.json.JSONObject;

/**
 * 用户验证接口应答bean
 */
public final class SylatorUserVerifyRespondBean extends SylatorBaseModel {
    @Override
    public String toString() {
        return "SylatorUserVerifyRespondBean]";
    }

    @Override
    public String toXMLString() {
        return super.toXMLString();
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
