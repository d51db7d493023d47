/*
 * A confirm dialog without a title that shows itself as soon as it is built. The setters then fill
 * in the message and the two buttons, which are looked up by id in the dialog's layout.
 */
package com.selvolio.app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selvolio.app.R;

/**
 * 确认框，创建即显示
 */
public class AlertDialog extends Dialog {

	public AlertDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alertdialog);
		show();
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.message)).setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(R.id.yes_onclik, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(R.id.no_onclik, text, listener);
	}

	/**
	 * Each call replaces the button's text and listener; nothing here dismisses the dialog on a
	 * click.
	 */
	private void setButton(int id, String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setOnClickListener(listener);
	}
}
