/*
 * Holds at most one shared ProgressDialog in static fields: each show call dismisses the previous
 * dialog first, and the update methods do nothing once it has been dismissed.
 */
package com.ixnevio.gamecenter.utl;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度框(在UI线程调用)
 */
public class ProgressDialogUtl {
	private static ProgressDialog dialog;
	/**
	 * Base message kept so setMessage(String) can append to it, so base "Loading " plus "3/10"
	 * shows "Loading 3/10".
	 */
	private static String text;

	/** 转圈的进度框 */
	public static void showProgress(Context ctx, String msg, boolean cancelable) {
		dismiss();
		text = msg;
		dialog = new ProgressDialog(ctx);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/** 显示 当前/总数 的进度框 */
	public static void showProgress(Context ctx, String msg, int total,
			boolean cancelable) {
		dismiss();
		text = msg;
		dialog = new ProgressDialog(ctx);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(msg);
		dialog.setMax(total);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/** 在原提示后显示进度文字 */
	public static void setMessage(String msg) {
		if (dialog != null) {
			dialog.setMessage(text + msg);
		}
	}

	/** 当前/总数 的进度 */
	public static void setMessage(int index) {
		if (dialog != null) {
			// Moves the bar of the horizontal dialog toward the total passed to showProgress.
			dialog.setProgress(index);
		}
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Cleared so later updates and dismiss calls become no-ops.
			dialog = null;
		}
	}
}
