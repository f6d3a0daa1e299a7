/*
 * Empty request bean for the trial login command; it carries no fields.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin;

/**
 * 试玩登录的RequestBean
 */
public final  class SylatorTryGameLoginRequestBean {
    public SylatorTryGameLoginRequestBean() {
    }
}
