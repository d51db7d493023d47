/*
 * Reads and writes string values in one private preferences file. updateValue commits
 * synchronously, so the value is stored when it returns.
 */
package com.selvolio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {

	private static final String SP_NAME = "yjkj";

	public static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 取存储的值，没有时为空串
	 */
	public static String getValue(SharedPreferences sp, String key) {
		return sp.getString(key, "");
	}

	public static void updateValue(SharedPreferences sp, String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
