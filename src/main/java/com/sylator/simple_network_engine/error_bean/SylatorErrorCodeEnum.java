/*
 * Pairs each error condition of the network engine with a fixed integer code and a message, read
 * through getCode and getMessage, and valueOfCode maps a raw integer back to a constant. Codes
 * fall in bands: negative values for SDK and user cases, 200 to 404 for HTTP outcomes, the 1000s
 * for client failures and the 2000s for server failures.
 */
package com.sylator.simple_network_engine.error_bean;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;

public enum SylatorErrorCodeEnum {

    /**
     * Unlike the fixed literals of the other constants, this message comes from an Android string
     * resource and is read once, when the enum class is initialized.
     */
    kErrorCodeEnum_User_Canceled_Error (-101, SylatorSDK.getInstance.getApplication().getString(R.string.toast_user_canceled)),
    kErrorCodeEnum_User_Illegal_Character_Error (-102, "Illegal character"),

    kErrorCodeEnum_Init_Error(-100, "SDK init failed."),
    kErrorCodeEnum_NONE(-2014, "Invalid error code."),

    kErrorCodeEnum_Success(200, "Request Success"),
    kErrorCodeEnum_HTTP_Error(300, "HTTP error."),
    kErrorCodeEnum_HTTP_NotFound(404, "HTTP error NotFound."),

    kErrorCodeEnum_Client_Error(1000, "Client Error."),
    kErrorCodeEnum_Client_ProgrammingError(1001, "Client Programming Error."),
    kErrorCodeEnum_Client_TimeOut(1002, "Client TimeOut."),
    kErrorCodeEnum_Client_RespondBeanClassCastEception(1003, "Client RespondBeanClassCastEception."),
    kErrorCodeEnum_Client_isNoAvailableNetwork(1005, "Client isNoAvailableNetwork."),
    kErrorCodeEnum_Client_InputParamsError(1004, "Client InputParamsError."),

    kErrorCodeEnum_Server_Error(2000, "Server Error"),
    kErrorCodeEnum_Server_NoResponseData(2001, "Server NoResponseData"),
    kErrorCodeEnum_Server_UnpackedResponseDataFailed(2002, "Server UnpackedResponseDataFailed"),
    kErrorCodeEnum_Server_DataExchangeProtocolMismatch(2003, "Server DataExchangeProtocolMismatch"),
    kErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed(2004, "Server ParseNetRespondStringToDomainBeanFailed"),

    kErrorCodeEnum_Server_Custom_Error (-1, "Server Custom Error"),

    kErrorCodeEnum_Channel_Pay_SDK_Error(-9999, "Channel Pay SDK Error");


    private final int code;
    private final String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    private SylatorErrorCodeEnum(int code, String msg) {
        this.code = code;
        this.message = msg;
    }


    /**
     * Returns the first constant, in declaration order, whose code equals the argument. Otherwise
     * a code strictly between 300 and 1000 falls back to kErrorCodeEnum_HTTP_Error, and any other
     * code falls back to kErrorCodeEnum_NONE. For example, 404 matches exactly, 500 gives
     * HTTP_Error and 1006 gives NONE.
     */
    public SylatorErrorCodeEnum valueOfCode(int code) {
        for (SylatorErrorCodeEnum unit : values()) {
            if (unit.getCode() == code) {
                return unit;
            }
        }
        SylatorErrorCodeEnum enumUnit = kErrorCodeEnum_NONE;
        if(code >  kErrorCodeEnum_HTTP_Error.getCode() && code < kErrorCodeEnum_Client_Error.getCode()) {
            enumUnit = kErrorCodeEnum_HTTP_Error;
        }
        return enumUnit;
    }
}
