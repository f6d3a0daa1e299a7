/*
 * Connects the register call to the network engine. The register converter builds the POST
 * parameters, and the reply is parsed by the login parser into a SylatorLoginRespondBean. A
 * registration therefore produces the same result type as a login.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.Register;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.LoginParseNetResponseDataToNetRespondBean;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class RegisterDomainBeanHelper implements IDomainBeanHelper<SylatorRegisterRequestBean, SylatorLoginRespondBean> {

    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorRegisterRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new RegisterParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorLoginRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        // Shares the login response parser, so any change to how login replies are parsed also
        // changes what registration returns.
        return new LoginParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorRegisterRequestBean netRequestBean) {
        // Fixed path; the request bean is not consulted.
        return URLConfigForSylator.registerUrl;
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
