/*
 * A title-less dialog with the loading layout; cancelable decides whether the back key dismisses
 * it.
 */
package com.selvolio.app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.selvolio.app.R;

/**
 * 请求时的加载框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, boolean cancelable) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog_layout);
		setCancelable(cancelable);
	}
}
