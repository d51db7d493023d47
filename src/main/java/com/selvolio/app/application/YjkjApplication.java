/*
 * Holds one static map that all screens share for passing objects by string key.
 */
package com.selvolio.app.application;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YjkjApplication extends Application {

	// 页面之间传递的数据
	public static Map<String, Object> dataMap = new HashMap<String, Object>();
}
