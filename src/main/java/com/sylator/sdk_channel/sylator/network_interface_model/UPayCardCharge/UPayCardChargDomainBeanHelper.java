/*
 * Wires the card charge call into the network engine with a dedicated request parser, a dedicated
 * response parser, a fixed URL and POST. The engine uses these pieces to build the parameters,
 * send them and turn the JSON reply into a SylatorUPayCardChargeRespondBean.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.UPayCardCharge;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class UPayCardChargDomainBeanHelper implements IDomainBeanHelper<SylatorUPayCardChargeRequestBean, SylatorUPayCardChargeRespondBean> {

    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorUPayCardChargeRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        // Returns a fresh parser each time, so requests share no parser state.
        return new UPayCardChargeParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorUPayCardChargeRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new UPayCardChargeParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorUPayCardChargeRequestBean netRequestBean) {
        // The URL is the same for every request; nothing in the bean selects the endpoint.
        return URLConfigForSylator.upayCardChargeUrl;
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }

}
