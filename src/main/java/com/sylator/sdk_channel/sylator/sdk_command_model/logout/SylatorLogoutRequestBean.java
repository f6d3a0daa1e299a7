package com.sylator.sdk_channel.sylator.sdk_command_model.logout;

/**
 * 退出接口接受的参数<Bean>
 * */
public final class SylatorLogoutRequestBean {

}
