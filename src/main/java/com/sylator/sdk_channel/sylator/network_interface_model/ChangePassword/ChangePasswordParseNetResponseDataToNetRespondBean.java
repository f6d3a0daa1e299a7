/*
 * Returns a new, empty respond bean whatever the payload holds, so the caller learns only that
 * parsing completed without an exception.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;

public final class ChangePasswordParseNetResponseDataToNetRespondBean implements IParseNetResponseDataToNetRespondBean<SylatorChangePasswordRespondBean> {
    public SylatorChangePasswordRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws SylatorException {
        return new SylatorChangePasswordRespondBean();
    }
}
