/*
 * Single AES helper. The UTF-8 key must be 16, 24 or 32 bytes or Cipher.init throws, and the
 * Base64 result has no line breaks.
 */
package com.calrara.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtils {

	/**
	 * AES/ECB/PKCS5Padding under the UTF-8 bytes of a 16-character key, as Base64 text.
	 */
	public static String aesEncrypt(String content, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}
}
