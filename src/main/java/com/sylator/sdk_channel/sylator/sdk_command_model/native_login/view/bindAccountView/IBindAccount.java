/*
 * Receives the bind form's actions: cancel, or submitBind with a request built from the form or
 * from a Facebook login.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView;

import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;

public interface IBindAccount {

    public void cancel();
    public void submitBind(SylatorTryGameUserBindRequestBean request);
}
