/*
 * Login form. show() loads the common UserInfo store to prefill the account with its stored email
 * and remember its xml path, then frees the singleton. Login passes account, password, that path,
 * the callback and the remember choice to NetWorkHelper.login. The other buttons switch to the
 * register screen, close the container, or open a web page in the browser.
 */
package com.ixnevio.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnevio.gamecenter.R;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.utils.NetWorkHelper;

public class LoginView extends SelectView {
	private EditText[] edts;
	private ContainerActivity container;
	private CheckBox rememberChk;
	private Handler callback;
	/**
	 * Captured in show() before UserInfo is freed, then passed to NetWorkHelper.login as its
	 * storage path.
	 */
	private String temp_path;

	public LoginView(ContainerActivity context,Handler callback) {
		super(context.getApplicationContext());
		this.container = context;
		this.callback = callback;
		init(R.layout.ixnevio_login_view);
	}

	@Override
	protected void init(int view_id) {
		super.init(view_id);
		edts = new EditText[2];
		edts[0] = (EditText) findViewById(R.id.ixnevio_login_account_edt);
		edts[1] = (EditText) findViewById(R.id.ixnevio_login_password_edt);

		//记住密码选择框
		rememberChk = (CheckBox) findViewById(R.id.ixnevio_login_remember_chk);

		// 登陆的button
		Button loginbtn = (Button) findViewById(R.id.ixnevio_login_login_btn);
		Button registerBtn = (Button) findViewById(R.id.ixnevio_login_register_btn);
		Button backBtn = (Button) findViewById(R.id.ixnevio_login_back_btn);
		final Button findBtn = (Button)findViewById(R.id.ixnevio_login_find_btn);
		
		findBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		loginbtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Clears account and password whenever the view is hidden, so they do not linger between
		// screens.
		if (visibility != View.VISIBLE) {
			for (EditText edt : edts) {
				edt.setText("");
			}
		}
	}

	@Override
	public void show(String extar) {
		super.show(extar);
		// Builds the singleton from the common store only if none exists; otherwise the current
		// instance supplies the prefill.
		if(UserInfo.getInstance() == null)
			UserInfo.init(container, 0, "ixnevio_user_info_common");
		edts[0].setText(UserInfo.getInstance().getEmail());
		this.temp_path = UserInfo.getInstance().getCurrent_xml();
		// After freeing, the values this view needs later are held only in edts[0] and temp_path.
		UserInfo.free();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ixnevio_login_register_btn) {
			// Asks the container to move from screen 0 to screen 3; RegisterView's back button
			// makes the reverse call, from 3 to 0.
			container.show(true, true, 0, 3, "");
		} else if (v.getId() == R.id.ixnevio_login_login_btn) {
			String account = edts[0].getText().toString();
			String password = edts[1].getText().toString();
			if (NetWorkHelper.isConnectingToInternet(container)) {
				// Mode 0 with the remembered path here; RegisterView calls the same method with -1
				// and a fixed store name.
				NetWorkHelper.login(0,container, temp_path,
						account, password,callback,rememberChk.isChecked());
			}
		} else if (v.getId() == R.id.ixnevio_login_back_btn) {
			container.finish();
		}else if(v.getId() == R.id.ixnevio_login_find_btn){
			container.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.sdk-portal.example")));
		}
	}

}
