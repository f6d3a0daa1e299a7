/*
 * Actions the pre-game screen passes to its owner when the user taps the matching option.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView;

public interface ITransitBeforeEnteringGame {
    
    public void changeAccount();
    public void facebookShare();
    public void bindAccount();
    public void changePassword();
}
