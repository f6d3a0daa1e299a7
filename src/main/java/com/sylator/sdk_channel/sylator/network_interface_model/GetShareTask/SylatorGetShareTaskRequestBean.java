/*
 * Empty request marker; the share-task parameters are read from SDK login state instead.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

/** 网络请求 */
public final class SylatorGetShareTaskRequestBean {


    @Override
    public String toString() {
        return "SylatorGetShareTaskRequestBean []";
    }
}
