package com.sylator.simple_network_engine.engine_helper.interfaces;

import com.google.common.collect.ImmutableMap;

/**
 * The returned map is immutable, so callers must copy it before adding entries.
 */
public interface IDomainBeanRequestPublicParams {

	/**
     * When launching a net request, called by the thread of this net request
     * @return <String, String> returned params
     */
    ImmutableMap<String, String> publicParams();
}
