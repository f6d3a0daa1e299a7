/*
 * Keeps one static ProgressDialog; showing a new dialog dismisses the old one, and free also drops
 * the reference.
 */
package com.ixnevio.sdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度框管理
 */
public class DialogManager {

	private static ProgressDialog progressDialog = null;

	public static void showProgress(Context context, String title,
			String message, boolean indeterminate, boolean cancelable) {
		dismiss();
		progressDialog = ProgressDialog.show(context, title, message,
				indeterminate, cancelable);
	}

	public static void dismiss() {
		// dismiss keeps the reference, so only free lets the dialog and its context be released.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void free() {
		dismiss();
		progressDialog = null;
	}
}
