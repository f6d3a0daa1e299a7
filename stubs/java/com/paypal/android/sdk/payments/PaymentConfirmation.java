/*
 * Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.PaymentConfirmation
 * (called members only). toJSONObject has the shape of the real SDK's approved-payment reply.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {

	private final String json;

	/** Stand-in only: an approved sale with this payment id. */
	public PaymentConfirmation(String paymentId) {
		try {
			JSONObject response = new JSONObject().put("state", "approved").put("id", paymentId)
					.put("create_time", "2015-01-01T00:00:00Z").put("intent", "sale");
			JSONObject client = new JSONObject().put("platform", "Android").put("paypal_sdk_version", "2.0.0")
					.put("product_name", "PayPal-Android-SDK").put("environment", "sandbox");
			json = new JSONObject().put("response_type", "payment").put("response", response)
					.put("client", client).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private PaymentConfirmation(Parcel in) {
		json = in.readString();
	}

	public JSONObject toJSONObject() {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json);
	}

	public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
		@Override
		public PaymentConfirmation createFromParcel(Parcel in) {
			return new PaymentConfirmation(in);
		}

		@Override
		public PaymentConfirmation[] newArray(int size) {
			return new PaymentConfirmation[size];
		}
	};
}
