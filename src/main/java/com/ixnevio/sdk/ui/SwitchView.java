/*
 * Holds SelectView screens stacked in one FrameLayout and shows one at a time, chosen by list
 * index.
 */
package com.ixnevio.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwitchView extends FrameLayout {

	private List<SelectView> views ;
	private int currentIndex = 0;

	public SwitchView(Context context) {
		super(context);
		views = new ArrayList<SelectView>();
	}

	/**
	 * A screen's index in views is its add order, and that index is the code passed to selectView.
	 */
	public void addView(SelectView view) {
		super.addView(view);
		views.add(view);
	}

	/**
	 * An out-of-range or negative toFunCode shows nothing new and leaves currentIndex unchanged.
	 * Otherwise the target is shown, through show(extar) when extar is non-null or plain
	 * visibility when it is null, and every other view, including fromFunCode, is set GONE.
	 */
	public void selectView(boolean isAnim, boolean fromRight,int fromFunCode, int toFunCode,String extar) {
		int size = views.size();
		if (toFunCode < size) {
			for (int i = 0; i < size; i++) {
				if (i == toFunCode) {
					if(extar == null)
						views.get(i).setVisibility(View.VISIBLE);
					else
						views.get(i).show(extar);
					currentIndex = toFunCode;
				} else if (i == fromFunCode) {
					views.get(i).setVisibility(View.GONE);
				} else {
					views.get(i).setVisibility(View.GONE);
				}
			}
		}
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	public SelectView getView(int index) {
		return views.get(index);
	}

	/**
	 * After this, views is null, so no other method of this class may be called.
	 */
	public void clear(){
		views.clear();
		views = null;
	}
}
