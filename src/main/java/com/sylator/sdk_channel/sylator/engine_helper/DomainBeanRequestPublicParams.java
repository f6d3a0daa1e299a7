/*
 * Builds a set of public request parameters: product id and SDK version read from the SylatorSDK
 * singleton, a fixed "android" platform tag, and the login token only when login info exists. The
 * result is returned as an immutable copy.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.engine_helper.interfaces.IDomainBeanRequestPublicParams;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

public class DomainBeanRequestPublicParams implements IDomainBeanRequestPublicParams {

    public ImmutableMap<String, String> publicParams() {

        Map<String, String> params = Maps.newHashMap();

        // 放入产品号
        params.put("productId", SylatorSDK.getInstance.getSdkParams().getProductId());

        // 放入SDK版本号
        params.put("sdkVersion", SylatorSDK.getInstance.getVersion());

        // 放入设备平台标识
        params.put("devicePlatform", "android");

        // 放入token
        if (SylatorSDK.getInstance.getUserLoginInfo() != null) {
            // With no login info the token key is left out of the map rather than sent empty.
            params.put("token", SylatorSDK.getInstance.getUserLoginInfo().getToken());
        }

        // Guava's copyOf rejects null values, so a null product id, version or token throws
        // NullPointerException here.
        return ImmutableMap.<String, String>copyOf(params);
    }
}
