/*
 * Stand-in for the Facebook Android SDK's com.facebook.CallbackManager (called members only).
 * The stand-in sign-in service answers without another activity, so no activity result is ever
 * pending for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
