/*
 * Change-password form with old, new and repeat fields. onClick validates the input locally, then
 * an AsyncTask posts the game id, session, old and new password to the server and maps the
 * returned status to a toast. On success the new password is written back to UserInfo. All fields
 * are cleared whenever the view is hidden.
 */
package com.ixnevio.sdk.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnevio.gamecenter.R;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.DialogManager;
import com.ixnevio.sdk.utils.Http;
import com.ixnevio.sdk.utils.NetWorkHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ChangePassWordView extends SelectView{

	/**
	 * Index 0 is the old password, 1 the new one and 2 the repeat; the array is filled once in
	 * init.
	 */
	private EditText[] edts;

	private Activity container;

	public ChangePassWordView(Activity container,Handler callback) {
		super(container.getApplicationContext());
		this.container = container;
		init(R.layout.ixnevio_password_view);
	}

	@Override
	protected void init(int view_id) {
		super.init(view_id);
		edts = new EditText[3];
		edts[0] = (EditText) findViewById(R.id.ixnevio_pw_old_edt);
		edts[1] = (EditText) findViewById(R.id.ixnevio_pw_new_edt);
		edts[2] = (EditText) findViewById(R.id.ixnevio_pw_re_edt);
		//用户类型为-1且未开启IEM修改密码时,自动填写已保存的旧密码
		if(UserInfo.getInstance().getUserType() == -1 && !Config.getInstance().isIemChangePW())
			edts[0].setText(UserInfo.getInstance().getPassword());

		// 确定和返回按钮
		Button okBtn = (Button) findViewById(R.id.ixnevio_pw_ok_btn);
		Button backBtn = (Button) findViewById(R.id.ixnevio_pw_back_btn);

		backBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any hide, INVISIBLE or GONE, wipes all three entries; SwitchView sets GONE on every
		// screen it moves away from.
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
		if (v.getId() == R.id.ixnevio_pw_back_btn) {
			container.finish();
		} else if (v.getId() == R.id.ixnevio_pw_ok_btn) {
			String old_pw = edts[0].getText().toString();
			String new_pw = edts[1].getText().toString();
			String re_pw = edts[2].getText().toString();
			// Checks run in order: the repeat must match, then old and new must both be non-empty
			// and differ. Example: old "a", new "b", repeat "b" passes; new "" with repeat ""
			// passes the first check but fails the second.
			if(new_pw.equals(re_pw)){
				if(!old_pw.equals("") && !new_pw.equals("") && !old_pw.equals(new_pw)){
					// With no connection, this method does nothing further.
					if (NetWorkHelper.isConnectingToInternet(container))
						new ChangePassWord().execute(old_pw,new_pw);
				}else{
					Toast.makeText(this.getContext(), "密码为空或者新旧密码相同", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this.getContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class ChangePassWord extends AsyncTask<String, Integer, Integer> {

		/**
		 * Kept from doInBackground so onPostExecute can store it, and only after a status of 1.
		 */
		String new_pw;

		@Override
		protected Integer doInBackground(String... args) {
			publishProgress(0);
			new_pw = args[1];
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("game_id", Config.getInstance()
					.getGameId()));
			params.add(new BasicNameValuePair("session", UserInfo
					.getInstance().getSession()));
			params.add(new BasicNameValuePair("oldpassword", args[0]));
			params.add(new BasicNameValuePair("newpassword", args[1]));

			JSONObject obj = BaseHelper.string2JSON((String) Http.post(params,
					"https://www.sdk-portal.example/index.php/phonesdk/updatepassword").get("data"));
			// Stays 0 if obj is null or has no status, because the exception is caught below;
			// onPostExecute then reports a generic failure.
			int status = 0;
			try {
				status = obj.getInt("status");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			DialogManager.dismiss();
			String info = "";
			// 1 means success, -1 an invalid new password, -2 a wrong old password; anything else,
			// including 0, is a generic failure.
			switch (result) {
			case 1:
				info = "密码修改成功";
				// Keeps the saved password in step with the server, because init auto-fills the
				// old-password field from this value.
				UserInfo.getInstance().setPassword(new_pw);
				break;
			case -1:
				info = "新密码不合法";
				break;
			case -2:
				info = "原始密码错误";
				break;
			default:
				info = "操作失败";
				break;
			}
			Toast.makeText(getContext(), info,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			DialogManager.showProgress(container, "请等待", "正在提交...", true, false);
		}
	}

}
