/*
 * Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareButton (called members
 * only), playing Facebook's share service, which cannot be had here: a plain button that keeps the
 * content it would share. A tap shares nothing and answers the registered callback with onCancel(),
 * unless a test's own call handed it a share result with setShareResult; then onSuccess.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareButton extends Button {

	private static volatile Sharer.Result shareResult;

	private ShareLinkContent shareContent;
	private FacebookCallback<Sharer.Result> callback;

	public ShareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sharer.Result result = shareResult;
				if (callback == null) {
					return;
				}
				if (result == null) {
					callback.onCancel();
				} else {
					callback.onSuccess(result);
				}
			}
		});
	}

	/** Stand-in only: the result the next shares answer with; null = the user cancels. */
	public static void setShareResult(Sharer.Result result) {
		shareResult = result;
	}

	public void setShareContent(ShareLinkContent shareContent) {
		this.shareContent = shareContent;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}
}
