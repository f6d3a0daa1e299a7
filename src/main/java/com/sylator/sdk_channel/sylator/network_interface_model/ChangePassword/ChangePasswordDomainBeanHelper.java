/*
 * Wires the change-password call into the network engine. It supplies the request-to-map parser,
 * the response parser, a fixed URL from URLConfigForSylator and POST as the HTTP method. Each
 * parser getter creates a new instance on every call.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class ChangePasswordDomainBeanHelper implements IDomainBeanHelper<SylatorChangePasswordRequestBean, SylatorChangePasswordRespondBean> {

    public IParseNetRequestDomainBeanToDataDictionary<SylatorChangePasswordRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {

        return new ChangePasswordParseNetRequestDomainBeanToDD();
    }

    public IParseNetResponseDataToNetRespondBean<SylatorChangePasswordRespondBean> parseNetResponseDataToNetRespondBeanFunction() {

        return new ChangePasswordParseNetResponseDataToNetRespondBean();
    }

    /**
     * The URL is the same for every request bean; the argument is not read.
     */
    public String specialUrlPath(SylatorChangePasswordRequestBean netRequestBean) {

        return URLConfigForSylator.changePasswordUrl;
    }

    public String httpRequestMethod() {
        return "POST";
    }

}
