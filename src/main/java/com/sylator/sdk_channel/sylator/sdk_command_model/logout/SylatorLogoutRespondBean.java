package com.sylator.sdk_channel.sylator.sdk_command_model.logout;

import com.sylator.platform_sdk.SylatorBaseModel;

/**
 * 退出接口返回的参数<Bean>
 * */
public final class SylatorLogoutRespondBean extends SylatorBaseModel {

}
