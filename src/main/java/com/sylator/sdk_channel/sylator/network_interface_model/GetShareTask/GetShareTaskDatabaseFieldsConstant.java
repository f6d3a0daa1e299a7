/*
 * Holds the parameter names for the share-task request; each constant's name() is used directly as
 * a map key.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

final class GetShareTaskDatabaseFieldsConstant {

    private GetShareTaskDatabaseFieldsConstant() {
    }


    /** 请求结构中的字段名称 */
    public enum RequestBean {
        productId,
        userid,
        username,
        token,;
    }

    /** 响应体中的字段名称 */
    public enum RespondBean {
        tasks(),
        ;
    }

}
