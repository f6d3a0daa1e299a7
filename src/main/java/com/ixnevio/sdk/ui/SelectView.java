/*
 * Base for screens hosted in SwitchView: init inflates a layout into the view itself and show
 * makes it visible; subclasses call super first and handle their own clicks.
 */
package com.ixnevio.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class SelectView extends RelativeLayout implements
		View.OnClickListener {

	public SelectView(Context context) {
		super(context);
	}

	public void show(String extar) {
		super.setVisibility(View.VISIBLE);
	}

	protected void init(int view_id) {
		LayoutInflater.from(getContext()).inflate(view_id, this);
	}

}
