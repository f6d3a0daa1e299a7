package com.sylator.simple_network_engine.engine_helper.interfaces;

/**
 * Convert the net request path to a full request url path
 */
public interface ISpliceFullUrlByDomainBeanSpecialPath {

	/**
	 * Turns the bean-specific path from specialUrlPath into the complete request URL.
	 */
	public String fullUrlByDomainBeanSpecialPath(String specialPath);
}
