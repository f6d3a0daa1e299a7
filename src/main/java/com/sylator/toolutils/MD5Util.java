/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex.
 */
package com.sylator.toolutils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public final class MD5Util {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private MD5Util() {
	}

	/**
	 * @return 字符串(UTF-8)的MD5值, 32位小写十六进制
	 */
	public static String getMD5String(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking after the shift drops sign extension. For example, byte 0xA5 gives
				// indexes 10 and 5, which append a5.
				sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
				sb.append(HEX_DIGITS[b & 0x0f]);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java requires both MD5 and UTF-8 on every platform, so these catches wrap checked
			// exceptions that do not occur. A null argument throws NullPointerException from
			// getBytes.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
