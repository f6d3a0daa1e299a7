/*
 * Binds the user-verify request and response beans to the network engine. On each call its methods
 * supply a new parser that turns the request bean into a parameter map and a new parser that turns
 * the reply into a response bean. They also supply the endpoint from URLConfigForSylator and fix
 * the HTTP method as POST.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UserVerify;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class UserVerifyDomainBeanHelper implements
        IDomainBeanHelper<SylatorUserVerifyRequestBean, SylatorUserVerifyRespondBean> {
    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorUserVerifyRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new UserVerifyParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorUserVerifyRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new UserVerifyParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorUserVerifyRequestBean netRequestBean) {
        return URLConfigForSylator.userVerifyUrl;
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
