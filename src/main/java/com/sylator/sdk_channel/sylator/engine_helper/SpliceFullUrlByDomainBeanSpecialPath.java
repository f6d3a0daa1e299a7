/*
 * Returns the given path unchanged as the full URL, so callers must supply a complete address.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

public class SpliceFullUrlByDomainBeanSpecialPath implements ISpliceFullUrlByDomainBeanSpecialPath {
    public String fullUrlByDomainBeanSpecialPath(String specialPath) {
        return specialPath;
    }
}
