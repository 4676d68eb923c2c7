/*
 * Builds a request signature from a key and a parameter map: the key, then each key and value in
 * case-insensitive key order, then the key again, passed through digest and upper-cased.
 */
package com.melrerex.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {
	
	public static String sign(String key, Map<String, String> params) {
		List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
		Collections.sort(entryList, new ParamComparator());
		StringBuilder sb = new StringBuilder();
		sb.append(key);
		for (int i = 0; i < entryList.size(); i++) {
			Map.Entry<String, String> item = entryList.get(i);
			// Pairs are joined with no separator, so key "k" with params b=2 and a=1 gives the
			// text "ka1b2k" before hashing.
			sb.append(String.format("%1$s%2$s", item.getKey(), item.getValue()));
		}
		sb.append(key);
		
		String signature = digest(sb.toString()).toUpperCase();
		return signature;
	}

	/** SHA-1 of the UTF-8 text, as lower-case hex. */
	static String digest(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
				// Masking with 0xff turns each signed byte into 0 to 255, so it prints as exactly
				// two hex digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
