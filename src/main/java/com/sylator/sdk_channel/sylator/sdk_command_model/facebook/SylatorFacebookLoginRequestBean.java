/*
 * Empty class that serves only as FacebookCommand's request type parameter.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebook;

public final class SylatorFacebookLoginRequestBean {
}
