/*
 * Stores a single string in the app-private file "file.txt" and reads it back whole. Both
 * directions use the platform default charset, and every exception is swallowed.
 */
package com.selvolio.app.util;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;

public class SaveDataFile {

	private Activity context;

	public SaveDataFile(Activity context) {
		this.context = context;
	}

	public void write(String data) {
		OutputStream output = null;
		try {
			// MODE_PRIVATE replaces any earlier contents of the file.
			output = context.openFileOutput("file.txt", Context.MODE_PRIVATE);
			output.write(data.getBytes());

		} catch (Exception e) {
		} finally {
			try {
				if (output != null) output.close();
			} catch (Exception e) {
			}
		}
	}

	public String read() {
		String content = null;
		InputStream input = null;
		try {
			input = context.openFileInput("file.txt");
			// The buffer is sized from available() and filled by one read; content stays null if
			// opening or reading fails.
			byte[] temp = new byte[input.available()];
			input.read(temp);
			content = new String(temp);
			input.close();
		} catch (Exception e) {
		}
		return content;
	}
}
