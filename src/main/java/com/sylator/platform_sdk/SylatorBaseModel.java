/*
 * Base for SDK models that gives default output: toXMLString returns an empty string, toJSONObject
 * a new empty JSONObject.
 */
package com.sylator.platform_sdk;

import org.json.JSONObject;

public abstract class SylatorBaseModel {

    /**
     * 返回 xml 格式的字符串.
     */
    public String toXMLString() {
        return "";
    }

    /**
     * 返回JSON格式数据，如果出错，该JSONOBject为空
     */
    public JSONObject toJSONObject() {
        return new JSONObject();
    }

}
