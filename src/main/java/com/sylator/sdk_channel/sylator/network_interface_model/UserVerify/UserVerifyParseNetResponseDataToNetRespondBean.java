/*
 * Builds the user-verify response bean without reading the network reply. Whatever object arrives,
 * a new empty SylatorUserVerifyRespondBean is returned and no SylatorException is raised here.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UserVerify;

import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorException;

public final class UserVerifyParseNetResponseDataToNetRespondBean implements
        IParseNetResponseDataToNetRespondBean<SylatorUserVerifyRespondBean> {

    @Override
    public SylatorUserVerifyRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws
            SylatorException {
        return new SylatorUserVerifyRespondBean();
    }
}
