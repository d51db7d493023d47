/*
 * Forwards a bare status code to a handler as an empty message.
 */
package com.selvolio.app.update;

import android.os.Handler;

public class FileHelper {

	/**
	 * 通知下载进度：0 开始，1 进度，2 完成，-1 失败
	 */
	public static void sendMsg(int what, Handler handler) {
		handler.sendEmptyMessage(what);
	}
}
