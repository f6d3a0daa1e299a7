/*
 * Converts a request bean into string key-value parameters; the conversion may throw any
 * exception.
 */
package com.sylator.simple_network_engine.domain_layer.interfaces;

import java.util.Map;

public interface IParseNetRequestDomainBeanToDataDictionary<K> {
	public Map<String, String> parseNetRequestBeanToDataDictionary(K requestBean)
			throws Exception;
}
