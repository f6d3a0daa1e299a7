/*
 * Hosts the SDK's login, center, pay and register views in a SwitchView and shows the one chosen
 * by the Function extra. The views report results through one shared handler. That handler closes
 * any dialog and turns login and logout results into SDKHelper callbacks, toasts and finishing the
 * activity.
 */
package com.ixnevio.sdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.ixnevio.sdk.SDKHelper;
import com.ixnevio.sdk.ui.CenterView;
import com.ixnevio.sdk.ui.LoginView;
import com.ixnevio.sdk.ui.PayView;
import com.ixnevio.sdk.ui.RegisterView;
import com.ixnevio.sdk.ui.SwitchView;
import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.DialogManager;

public class ContainerActivity extends Activity {

	private static String TAG = "ContainerActivity";

	/** 切换视图 **/
	private SwitchView switchView;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message, before the switch, even for unhandled
			// codes.
			DialogManager.dismiss();
			switch (msg.what) {
			case 3:
				SDKHelper.getInstance().logoutCallBack(msg.arg1);

				finish();
				break;

			case 0:

				// Only arg1 = 1 reports success and closes the screen; failures keep it open and
				// give no callback. For failures, arg2 picks the toast set: 0 for bad credentials
				// or a disabled account, -1 for a taken or invalid user name or password.
				if (msg.arg1 == 1) {
					SDKHelper.getInstance().loginCallBack(msg.arg1);// 回调通知成功
					finish();
				} else {
					try {

						if (msg.arg2 == 0
								&& msg.arg1 == -1) {

							Toast.makeText(ContainerActivity.this, "用户名或密码错误",
									Toast.LENGTH_SHORT).show();
						}
						if (msg.arg2 == 0
								&& msg.arg1 == -2) {
							Toast.makeText(ContainerActivity.this, "账号已被禁用",
									Toast.LENGTH_SHORT).show();
						}
						if (msg.arg2 == -1
								&& msg.arg1 == -3) {
							Toast.makeText(ContainerActivity.this, "用户名已被占用",
									Toast.LENGTH_SHORT).show();
						}
						if (msg.arg2 == -1
								&& msg.arg1 == -1) {
							Toast.makeText(ContainerActivity.this,
									"用户名或密码不合法", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						// 提示失败时忽略
					}
				}
				break;

			default:
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// A missing extra defaults to 0, the login view.
		int fun_code = getIntent().getIntExtra("Function", 0);
		show(false, false, -1, fun_code, "");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BaseHelper.log(TAG, "onConfigurationChanged");
		BaseHelper.display(this);
		show(false, false, -1, switchView.getCurrentIndex(), null);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		BaseHelper.display(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		switchView = new SwitchView(this);
		setContentView(switchView);

		// The order of addView calls sets the indices 0 login, 1 center, 2 pay and 3 register,
		// which match the Function codes.
		switchView.addView(new LoginView(this, mHandler));
		switchView.addView(new CenterView(this, mHandler));
		switchView.addView(new PayView(this, mHandler, getIntent()));
		switchView.addView(new RegisterView(this, mHandler));
	}

	/**
	 * 切换面板
	 */
	public void show(boolean isAnim, boolean fromRight, int fromFunCode,
			int toFunCode, String extar) {
		switchView
				.selectView(isAnim, fromRight, fromFunCode, toFunCode, extar);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		switchView.clear();
		switchView = null;
		mHandler = null;
	}

	@Override
	public void onBackPressed() {

		// Back from register (3) returns to login with an animation, and back from index 5 goes to
		// 1. On any other view, back closes the activity.
		switch (switchView.getCurrentIndex()) {
		case 3:
			show(true, false, 3, 0, "");
			break;
		case 5:
			show(true, false, 5, 1, null);
			break;
		default:
			super.onBackPressed();
			break;
		}
	}

	/**
	 * 获取句柄
	 * 
	 * @return
	 */
	public Handler getHandler() {
		return mHandler;
	}

}
