/*
 * Resolves the storage paths used by the updater and the database. It uses the external storage
 * root when storage is mounted and a fixed relative fallback string otherwise, with a "yjkj"
 * subfolder beneath either one.
 */
package com.selvolio.app.update;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

/**
 * 系统设置工具类
 * 
 */
@SuppressLint("DefaultLocale")
public class SystemSettings {
	// 获取SdCard路径
	public static String getSDCardPath() {
		String s = "mnt/sdcard1";
		if (isSDcardExist()) {
			File file = Environment.getExternalStorageDirectory();
			s = file.toString();
		}
		return s;
	}

	// 获取外置Sdcard
	public static String getExternalSdcardPath() {
		// Returns the subfolder only if it already exists; unlike getTempPath, it never creates
		// it.
		String hzpath = getSDCardPath() + "/yjkj";
		File file = new File(hzpath);
		if (!file.exists()) {
			return getSDCardPath();
		} else {
			return file.getAbsolutePath();
		}
	}

	// 判断是否存在SdCard
	public static boolean isSDcardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getTempPath() {
		String lyjkjPath = getSDCardPath() + "/yjkj";
		File file = new File(lyjkjPath);
		// mkdir creates only the last directory level, and the path is returned whether or not it
		// succeeded.
		if (!file.exists())file.mkdir();
		return file.getAbsolutePath();
	}
}
