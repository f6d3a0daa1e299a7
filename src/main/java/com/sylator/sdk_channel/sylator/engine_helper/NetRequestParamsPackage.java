/*
 * Wraps a parameter map in MyRequestParams for the HTTP layer and returns it, by unchecked cast,
 * as whatever type the caller expects.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.INetRequestParamsPackage;
import com.sylator.http_engine.volley.MyRequestParams;

import java.util.Map;

public class NetRequestParamsPackage implements INetRequestParamsPackage {
    public <T> T packageNetRequestParams(String httpRequestMethod, Map<String, String> requestParamsDictionary) {

        // 构建参数
        if (requestParamsDictionary != null && requestParamsDictionary.size() > 0) {
            // A null map and an empty map both reach the no-argument constructor, so they give the
            // same result.
            return (T) new MyRequestParams(requestParamsDictionary);
        } else {
            return (T) new MyRequestParams();
        }
    }
}
