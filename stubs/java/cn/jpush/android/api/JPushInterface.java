// Stand-in for the outside push client, written from the app's callers (no push server here): it only logs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPush";

	/**
	 * This only logs, whereas the JPush SDK's init starts its push service.
	 */
	public static void init(Context context) {
		Log.i(TAG, "init " + context);
	}

	public static void clearAllNotifications(Context context) {
		Log.i(TAG, "clearAllNotifications");
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		Log.i(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
	}
}
