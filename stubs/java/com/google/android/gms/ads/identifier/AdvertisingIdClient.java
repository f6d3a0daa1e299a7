/*
 * Stand-in for Google Play services' AdvertisingIdClient: the called members only.
 * This device has no advertising id: the Info it gives has a null id. The call is written to the log.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class AdvertisingIdClient {

	public static Info getAdvertisingIdInfo(Context context) throws IOException {
		Log.i("AdvertisingIdClient", "getAdvertisingIdInfo: no advertising id on this device");
		return new Info(null);
	}

	public static final class Info {
		private final String id;

		public Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
