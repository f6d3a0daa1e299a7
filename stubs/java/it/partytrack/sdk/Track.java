/*
 * Stand-in for the Partytrack SDK's it.partytrack.sdk.Track: logs only.
 */
package it.partytrack.sdk;

import android.util.Log;

public class Track {
	public static void setOptionalParam(String key, String value) {
		Log.i("Track", "setOptionalParam " + key + "=" + value);
	}
}
