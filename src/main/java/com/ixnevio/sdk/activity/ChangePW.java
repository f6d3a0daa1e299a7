/*
 * Shows the password-change view full screen and reapplies the display settings when the
 * configuration changes.
 */
package com.ixnevio.sdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.ixnevio.sdk.ui.ChangePassWordView;
import com.ixnevio.sdk.utils.BaseHelper;

public class ChangePW extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ChangePassWordView(this, null));
		BaseHelper.display(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BaseHelper.display(this);
	}
}
