/*
 * Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareButton (called members
 * only): a plain button that keeps the content it would share.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

public class ShareButton extends Button {

	private ShareLinkContent shareContent;

	public ShareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShareContent(ShareLinkContent shareContent) {
		this.shareContent = shareContent;
	}
}
