package com.sylator.simple_network_engine.domain_layer.interfaces;

import com.sylator.simple_network_engine.error_bean.SylatorException;

/**
 * Builds the typed response bean V from response data.
 */
public interface IParseNetResponseDataToNetRespondBean<V> {

	/**
	 * Convert net Response Data To NetRespond Bean
	 * 
	 * @throws SylatorException
	 */
	V parseNetResponseDataToNetRespondBean(Object responseData) throws SylatorException;

}
