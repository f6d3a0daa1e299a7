/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.ixnevio.sdk.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

	/**
	 * @return 32位小写十六进制
	 */
	public String getMD5Str(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff keeps negative bytes positive, so -1 becomes "ff" rather than
				// a sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
