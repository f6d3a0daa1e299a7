/*
 * Holds enums whose constant names serve as the change-password request keys. The response enum
 * has no constants.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

final class ChangePasswordDatabaseFieldsConstant {

    private ChangePasswordDatabaseFieldsConstant() {}

    public enum RespondBean {

    }

    public enum RequestBean {
        username,
        oldpassword,
        newpassword
    }
}
