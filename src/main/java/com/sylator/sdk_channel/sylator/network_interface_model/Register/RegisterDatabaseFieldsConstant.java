/*
 * Lists the parameter names for the register request; the response enum is empty because the reply
 * goes through the login parser.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

final class RegisterDatabaseFieldsConstant {

    private RegisterDatabaseFieldsConstant() {
    }


    /** 请求结构中的字段名称 */
    public enum RequestBean {
        username,
        password,
        email,
    }

    /** 响应体中的字段名称 */
    public enum RespondBean {

        ;

    }

}
