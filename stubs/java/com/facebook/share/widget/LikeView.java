/*
 * Stand-in for the Facebook Android SDK's com.facebook.share.widget.LikeView (called members
 * only): a plain view that keeps the object it would like.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {

	public enum ObjectType {
		PAGE
	}

	public enum AuxiliaryViewPosition {
		INLINE
	}

	private String objectId;
	private ObjectType objectType;
	private AuxiliaryViewPosition auxiliaryViewPosition;

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition auxiliaryViewPosition) {
		this.auxiliaryViewPosition = auxiliaryViewPosition;
	}
}
