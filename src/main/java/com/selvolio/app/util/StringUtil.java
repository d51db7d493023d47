/*
 * String checks; strings of only whitespace count as non-empty.
 */
package com.selvolio.app.util;

public class StringUtil {

	/**
	 * null 或空串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
