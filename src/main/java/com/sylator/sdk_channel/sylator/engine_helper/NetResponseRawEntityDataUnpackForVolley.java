/*
 * Parses a response body that already arrives as a String into a JSONObject, which leaves only the
 * JSON step. A parse failure becomes a SylatorException with the protocol-mismatch code and
 * message.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.SylatorException;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetResponseRawEntityDataUnpackForVolley implements INetResponseRawEntityDataUnpack {

    public Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawData) throws SylatorException {

        String netUnpackedDataOfUTF8String = null;
        JSONObject netUnpackedData = null;
        try {
            // 处理过程只需进行一步，即把String转化为数据交换协议对象
            netUnpackedDataOfUTF8String = (String) rawData;
            netUnpackedData = new JSONObject(netUnpackedDataOfUTF8String);

        } catch (JSONException e) {
            throw new SylatorException( SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode(),
                    SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage() );
        }

        return netUnpackedData;
    }
}
