/*
 * Stand-in for the Facebook Android SDK's com.facebook.FacebookException (called members only).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
