/*
 * Holds the result of a payment call: a code and a human-readable message, plus the fixed message
 * texts and error codes the payment code reports. A result is built either from a code and text,
 * or from a server JSON reply whose "message" field has the form "(code) info". getBundle exposes
 * the two values to callers. mapErrorCode rewrites server codes into caller-facing ones and
 * expects resultCode to be set first.
 */
package com.jalbenex.payment.request;

import android.os.Bundle;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class PaymentResult {
	private static final String KEY_MESSAGE = "message";
	public static final String MSG_NULL_CONTEXT = "The context is null.";
	public static final String MSG_DEVICE_NOT_SUPPORTED = "User's phone does not support payment.";
	public static final String MSG_INVALID_APPLICATION_CODE = " Invalid Application Code.";
	public static final String MSG_INVALID_SECRET_KEY = "Invalid  SecretKey.";
	public static final String MSG_INVALID_REFERENCE_ID = "Invalid  Reference Id.";
	public static final String Result_UnSupport = "The device unSupport.";
	public static final String MSG_SERVICE_UNAVAILABLE = "Payment service is currently unavailable. Please try again later.";
	public static final String MSG_NO_SIM_CARD = "No SIM Card available. User not allowed to proceed.";
	public static final String MSG_INVALID_CARRIER_CODE = "Invalid Carrier Code or not supported.";
	public static final String MSG_INVALID_AMOUNT_OR_CURRENCY = "Invalid Amount or Currency Code not supported.";
	public static final String MSG_MSISDN_BLACKLISTED = "MSISDN is blacklisted.";
	public static final String MSG_REQUEST_FAILED = "Sorry,we are unable to process your request at this time.Please try again later. ";
	public static final String MSG_NETWORK_FAILED = "network failed";
	public static final String MSG_SDK_ERROR = "MOL SDK error.";
	public static final String MSG_PAYMENT_FAILED_TO_PROCEED = "Your payment is failed to proceed.";
	public static final String MSG_PAYMENT_IN_PROCESS = "Your payment is in process.";
	public static final String MSG_SESSION_EXPIRED  = "Your payment session is expired.";
	
	public static final String MSG_PAYMENT_ABORTED = "You aborted the payment network.";
	public static final String MSG_USER_CANCELLED = "User cancel the payment." ;
	public static final String ERROR_CODE_40104 = "40104";
	public static final String ERROR_CODE_40006 = "40006";

	public static final String MSG_TRANSACTION_FAILED = "Payment for the given transaction failed.  ";
	public static final String MSG_INVALID_AMOUNT = "Invalid amount.";
	public static final String MSG_INVALID_CURRENCY_CODE = "Invalid CurrencyCode";

	public static final String MSG_CUSTOMER_ID_TOO_LONG = "The customerId's length is exceeds the maximum length(50)!";
	public static final String MSG_PAID_SUCCESS_PREFIX = "Thank you. You have successfully paid ";
	public static final String MSG_MOBILE_ACCOUNT_SUFFIX = " using your mobile account. ";
	public static final String MSG_CONFIRM_CANCEL = "Cancel the payment?";
	public static final String MSG_NO_INTERNET = "No internet connection. Please open your internet connection and try again.";
	
	public static final String MSG_PAYMENT_SUCCESS = "payment success";
	public static final String MSG_PAYMENT_INCOMPLETE = "Payment has not complete or in middle of processing";
	public static final String MSG_PAYMENT_EXPIRED = "Payment has been failed as expired.";
	public static final String MSG_CONGRATS_PAID_PREFIX = "Congratulation! You have successful paid ";
	public static final String MSG_MOLPOINTS_PIN_SUFFIX = " with your MOLPoints Pin.";
	public static final String MSG_MOLPOINTS_WALLET_BALANCE = " with your MOLPoints Wallet. Remaining balance is ";
	public static final String MSG_QUERY_SUCCESS = "Congratulation! You have successful query. ";
	public static final String MSG_NETWORK_TIMEOUT = "Network timeout.";
	public static final String ERROR_CODE_40002 = "40002";
	public static final String MSG_INVALID_CREDENTIALS = "Invalid email or password. Please try again.";
	public static final String ERROR_CODE_40106 = "40106";

	public static final String MSG_SECRET_KEY_INVALID = "Invalid secret key.";
	public static final String ERROR_CODE_40107 = "40107";
	public static final String MSG_INSUFFICIENT_FUNDS = "Unable to pay due to insufficient funds.";
	public static final String ERROR_CODE_40108 = "40108";
	public static final String MSG_INVALID_SERIAL_PIN = "Invalid serial number and pin combination. Please try again.";
	public static final String ERROR_CODE_40400 = "40400";
	public static final String MSG_UNAUTHORIZED_SERVER_IP = "Unauthorized Server IP Address.";

	public static final String MSG_NULL_PAYMENT_LISTENER = "The paymentListener is null.";
	public static final String MSG_SMS_SEND_FAILED = "SMS Messages Fail to Send，Please Retry.";
	/**
	 * Public and mutable; setResult, parseMessage and mapErrorCode all overwrite it.
	 */
	public String resultCode;
	public String resultInfo;
	/**
	 * Created lazily by ensureBundle and reused, so every getBundle call returns the same
	 * instance.
	 */
	private Bundle bundle;

	/**
	 * Callable only from within this class; both fields stay null if parsing fails.
	 */
	private PaymentResult(String json) {
		parseMessage(json);
	}

	public PaymentResult(String code, String resultInfo) {
		setResult(code, resultInfo);
	}

	private void ensureBundle() {
		if (bundle == null) {
			bundle = new Bundle();
		}
	}

	public final void setResult(String code, String resultInfo) {
		resultCode = code;
		this.resultInfo = resultInfo;
	}

	// The message has the form "(code) info".
	public final void parseMessage(String message) {
		// Example: {"message":"(40006) Bad request"} gives resultCode "40006" and resultInfo "Bad
		// request", since index + 2 skips the closing parenthesis and the one character after it.
		// A message without ")" makes indexOf return -1, so substring throws, the exception is
		// printed and the fields keep their previous values. A reply that is not a JSON object
		// fails the cast and is handled the same way.
		JSONTokener jsonTokener = new JSONTokener(message);
		try {
			String error = ((JSONObject) jsonTokener.nextValue())
					.getString(KEY_MESSAGE);
			int index = error.indexOf(")");
			resultCode = error.substring(1, index);
			resultInfo = error.substring(index + 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final Bundle getBundle() {
		ensureBundle();
		// Writes the current values on every call, so changes made after an earlier call are
		// reflected in the returned bundle.
		bundle.putString("result", resultCode);
		bundle.putString("resultInfo", resultInfo);
		return bundle;
	}

	/**
	 * Codes 40001, 40002, 40005, 40006 and 40104 collapse into code A10020 with the MSG_SDK_ERROR
	 * text. 40103 keeps its code but gets the invalid-secret-key text, and any other code is left
	 * untouched. A null resultCode throws NullPointerException.
	 */
	public final void mapErrorCode() {
		if (resultCode.equals("40001") || resultCode.equals("40002")
				|| resultCode.equals("40005") || resultCode.equals("40006") || resultCode.equals("40104")) {
			resultInfo = MSG_SDK_ERROR;
			resultCode = "A10020";
		} else {
			if (resultCode.equals("40103")) {
				resultInfo = MSG_SECRET_KEY_INVALID;
			}
		}
	}
}
