/*
 * Connects the share-task call to the network engine. It supplies the converter that builds the
 * request parameters, the parser that reads the JSON reply into a SylatorGetShareTaskRespondBean,
 * the endpoint path from URLConfigForSylator, and the POST method.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import com.sylator.simple_network_engine.domain_layer.interfaces.IParseNetResponseDataToNetRespondBean;

public final class GetShareTaskDomainBeanHelper implements IDomainBeanHelper<SylatorGetShareTaskRequestBean, SylatorGetShareTaskRespondBean> {

    @Override
    public IParseNetRequestDomainBeanToDataDictionary<SylatorGetShareTaskRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() {
        return new GetShareTaskParseNetRequestDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean<SylatorGetShareTaskRespondBean> parseNetResponseDataToNetRespondBeanFunction() {
        return new GetShareTaskParseNetResponseDataToNetRespondBean();
    }

    @Override
    public String specialUrlPath(SylatorGetShareTaskRequestBean netRequestBean) {
        // The request bean has no fields and is ignored here, so every call goes to the same path.
        return URLConfigForSylator.getShareTaskUrl;
    }

    @Override
    public String httpRequestMethod() {
        return "POST";
    }
}
