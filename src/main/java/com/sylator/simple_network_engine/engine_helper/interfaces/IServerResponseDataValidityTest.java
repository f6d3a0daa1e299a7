package com.sylator.simple_network_engine.engine_helper.interfaces;

import com.sylator.simple_network_engine.error_bean.SylatorException;

/**
 * Returns normally when the data is valid; rejection is signalled only by throwing
 * SylatorException.
 */
public interface IServerResponseDataValidityTest {

    /**
     * @param protocolObject
     *            Usually the return value of {@link INetResponseRawEntityDataUnpack INetResponseRawEntityDataUnpack}
     * @throws SylatorException
     */
    void serverResponseDataValidityTest(Object protocolObject) throws SylatorException;
}
