/*
 * Registration form with account, password and repeat fields. Register requires the agreement box
 * to be checked and both passwords to match, then calls NetWorkHelper.login in mode -1 with the
 * common user store and remember set to true. Back asks the container to return from screen 3 to
 * screen 0. All fields are cleared whenever the view is hidden.
 */
package com.ixnevio.sdk.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnevio.gamecenter.R;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.utils.NetWorkHelper;

public class RegisterView extends SelectView {

	private EditText[] edts;

	private ContainerActivity container;

	private Handler callback;

	public RegisterView(ContainerActivity container,Handler callback) {
		super(container.getApplicationContext());
		this.container = container;
		this.callback = callback;
		init(R.layout.ixnevio_register_view);
	}

	@Override
	protected void init(int view_id) {
		super.init(view_id);
		edts = new EditText[3];
		edts[0] = (EditText) findViewById(R.id.ixnevio_register_account_edt);
		edts[1] = (EditText) findViewById(R.id.ixnevio_register_password_edt);
		edts[2] = (EditText) findViewById(R.id.ixnevio_register_re_password_edt);

		// 返回和注册按钮
		Button backBtn = (Button) findViewById(R.id.ixnevio_register_back_btn);
		Button registerBtn = (Button) findViewById(R.id.ixnevio_register_register_btn);

		registerBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Hiding wipes all three entries, so returning to this screen always starts with an empty
		// form.
		if (visibility != View.VISIBLE) {
			for (EditText edt : edts) {
				edt.setText("");
			}
		}
	}

	@Override
	public void show(String extar) {
		super.show(extar);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ixnevio_register_back_btn) {
			
			container.show(true, false, 3, 0, "");

		} else if (v.getId() == R.id.ixnevio_register_register_btn) {
			// The agreement is checked first, so a password mismatch is only reported once the box
			// is ticked.
			CheckBox chk = (CheckBox)findViewById(R.id.ixnevio_register_agree_chk);
			if(chk.isChecked()){
				String account = edts[0].getText().toString();
				String password = edts[1].getText().toString();
				String re_password = edts[2].getText().toString();
				// The only local password rule is that both entries are identical.
				if(re_password.equals(password)){
					// Offline, this method does nothing further.
					if(NetWorkHelper.isConnectingToInternet(container))
						NetWorkHelper.login(-1, container, "ixnevio_user_info_common", account, password, callback, true);
				}else{
					Toast.makeText(container, "请再次确认密码!", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(container, "是否同意Sampleplay用户服务协议?", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
}
