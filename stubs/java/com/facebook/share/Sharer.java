/*
 * Stand-in for the Facebook Android SDK's com.facebook.share.Sharer (called members only).
 */
package com.facebook.share;

public interface Sharer {

	final class Result {
	}
}
