package com.sylator.simple_network_engine.engine_helper.interfaces;

import com.sylator.simple_network_engine.error_bean.SylatorException;

/**
 * Turns the raw response entity into a protocol object; failure throws SylatorException.
 */
public interface INetResponseRawEntityDataUnpack {

    /**
     * @return the javaBean of data unpacked from rawEntityData
     */
	Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawEntityData) throws SylatorException;
}
