/*
 * Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareDialog (called members
 * only). There is no Facebook app or web dialog here: show() shares nothing.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	public void show(ShareLinkContent content) {
	}
}
