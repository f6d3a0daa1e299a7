package com.sylator.simple_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * The caller picks result type T; a wrong choice fails at runtime with ClassCastException.
 */
public interface INetRequestParamsPackage {

	/**
	 * Package the net request params according to the specific protocol
	 */
	<T> T packageNetRequestParams(String httpRequestMethod, Map<String, String> params);

}
