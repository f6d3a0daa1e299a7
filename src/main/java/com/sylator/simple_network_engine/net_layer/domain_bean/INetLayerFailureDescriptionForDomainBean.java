/*
 * Maps a domain-bean request's failure code and error to localized text.
 */
package com.sylator.simple_network_engine.net_layer.domain_bean;

public interface INetLayerFailureDescriptionForDomainBean
{
	public String		getLocalizedFailureDescriptionForDomainBean(int failureReason, Throwable error);
}
