/*
 * Receives the change-password form's actions: cancel, or submitChange with both non-empty
 * passwords.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView;

import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;

public interface IChangePassword {

    public void cancel();
    public void submitChange(SylatorChangePasswordRequestBean request);
}
