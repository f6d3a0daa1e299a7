/*
 * Empty respond bean type for the change-password call, adding nothing to SylatorBaseModel.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import com.sylator.platform_sdk.SylatorBaseModel;

public final class SylatorChangePasswordRespondBean extends SylatorBaseModel {
}
