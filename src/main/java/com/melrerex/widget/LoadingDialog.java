/*
 * A waiting dialog built in code, with no layout resource. create() is what sets the message text.
 */
package com.melrerex.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small waiting dialog: a spinner beside a message. */
public class LoadingDialog extends Dialog {
	private final TextView message;

	public LoadingDialog(Context context) {
		super(context);
		// Must come before setContentView, which the framework enforces.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		// 16dp in pixels, e.g. 32 at density 2.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		content.addView(new ProgressBar(context));
		message = new TextView(context);
		message.setPadding(pad, 0, 0, 0);
		content.addView(message);
		setContentView(content);
	}

	public static LoadingDialog create(Context context, int messageResId, boolean cancelable) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.message.setText(messageResId);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
