package com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare;

/**
 * Facebook 分享的RequestBean
 */
public final class SylatorFacebookShareRequestBean {
}
