/*
 * Turns a password into a fixed 64-character hex string; on any failure, including a null
 * password, it prints the error and returns null, so callers must handle null.
 */
package com.jalbenex.payment.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class PasswordHasher {

	private PasswordHasher() {
	}

	// SHA-256 of the password, as lower-case hex.
	public static String hash(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(Charset.forName("UTF-8")));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
