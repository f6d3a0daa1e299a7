/*
 * Turns a raw response body given as a byte array into a JSONObject in two steps: decode the bytes
 * as UTF-8, then parse the text as JSON. Each failure is mapped to a SylatorException carrying the
 * code and message of a SylatorErrorCodeEnum constant, so callers handle one exception type.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.SylatorException;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetResponseRawEntityDataUnpackForAsyncHttpClient implements INetResponseRawEntityDataUnpack {

    public Object unpackNetResponseRawEntityDataToDataExchangeProtocolObject(Object rawData) throws SylatorException {

        // The caller must pass a byte[]; any other type throws ClassCastException, which is not
        // wrapped.
        byte[] rawDataOfByteArray = (byte[]) rawData;
        String netUnpackedDataOfUTF8String = null;
        JSONObject netUnpackedData = null;
        try {
            // 处理过程分成两步进行，第一步是把byte转化为String，第二步是再把String转化为数据交换协议对象
            netUnpackedDataOfUTF8String = new String(rawDataOfByteArray, "utf-8");
            netUnpackedData = new JSONObject(netUnpackedDataOfUTF8String);
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch only satisfies the checked exception
            // declared by the String constructor.
            throw new SylatorException( SylatorErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getCode(),
                    SylatorErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage() );
        } catch (JSONException e) {
            // Text that is not a JSON object, for example a JSON array or an HTML error page, ends
            // here as a protocol mismatch.
            throw new SylatorException( SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode(),
                    SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage() );
        }

        return netUnpackedData;
    }
}
