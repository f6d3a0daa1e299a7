/*
 * Binds the VNPT card charge request and response beans to the network engine. On each call its
 * methods supply a new parser that turns the request bean into a parameter map and a new parser
 * that turns the reply into a response bean. They also supply the endpoint from
 * URLConfigForSylator and fix the HTTP method as POST.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.VNPTCardCharge;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class VNPTCardChargDomainBeanHelper implements
        IDomainBeanHelper<SylatorVNPTCardChargeRequestBean, SylatorVNPTCardChargeRespondBean> {
    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorVNPTCardChargeRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new VNPTCardChargeParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorVNPTCardChargeRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new VNPTCardChargeParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorVNPTCardChargeRequestBean netRequestBean) {
        return URLConfigForSylator.vnptCardChargeUrl;
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
