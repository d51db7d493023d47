/*
 * Shows a one-button message dialog without a window title; the title line appears only when a
 * title is given.
 */
package com.selvolio.app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvolio.app.R;

/**
 * 提示框
 */
public class CustomerAlterView {

	public static void showMsgDialog(Context context, String title, String message, final View.OnClickListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		// A null title leaves the title view as the layout defines it.
		if (title != null) {
			TextView titleView = (TextView) dialog.findViewById(R.id.title);
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		// The dialog closes before the optional listener runs, so the listener need not dismiss
		// it.
		dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		dialog.show();
	}
}
