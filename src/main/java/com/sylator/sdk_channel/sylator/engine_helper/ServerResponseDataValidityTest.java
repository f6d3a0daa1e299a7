/*
 * Checks a parsed response against the server envelope. It must be a JSONObject with an errorCode
 * field, and that code must be 0. Only that case returns normally. Otherwise it throws
 * SylatorException: with the protocol-mismatch code for a wrong shape, and with the server's own
 * errorCode and errorMessage for a nonzero code.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.toolutils.DebugLog;

import org.json.JSONObject;

public final class ServerResponseDataValidityTest implements IServerResponseDataValidityTest {

    private final String TAG = this.getClass().getSimpleName();

    public void serverResponseDataValidityTest(Object netUnpackedData) throws SylatorException {

        // These defaults are used only when the input is not a JSONObject at all.
        int errorCode = SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode();
        String errorMessage = SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage();

        if (!(netUnpackedData instanceof JSONObject)) {
            throw new SylatorException(errorCode, errorMessage);
        }

        JSONObject respondJSONRoot = (JSONObject) netUnpackedData;
        if (!respondJSONRoot.has("errorCode")) {

            errorCode = SylatorErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode();
            // This message is read from app string resources, so the SDK singleton must already
            // hold an Application.
            errorMessage = SylatorSDK.getInstance.getApplication().getResources().getString(R.string.framework_tips_ServerRespondDataIsNoErrorCodeField);
            throw new SylatorException(errorCode, errorMessage);
        }

        // optInt yields 0 when the value can't be read as a number, so for example
        // "errorCode":"abc" passes as success.
        errorCode = respondJSONRoot.optInt("errorCode");
        // optString gives an empty string when errorMessage is absent.
        errorMessage = respondJSONRoot.optString("errorMessage");

        if (errorCode == 0) {
            return;
        } else {
            DebugLog.e(TAG, "服务器端返回了错误码, errorCode=" + errorCode);
        }

        // For example, {"errorCode":1001,"errorMessage":"x"} is logged and thrown as
        // SylatorException(1001, "x").
        throw new SylatorException(errorCode, errorMessage);
    }
}
