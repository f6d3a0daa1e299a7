/*
 * Account center screen. On show it checks that a user is logged in, then downloads the avatar in
 * the background behind a progress dialog, and fills in nickname, email and picture on the main
 * thread. The buttons close the container, log out through SDKHelper, open the forum address from
 * Config in a browser, or start the ChangePW activity.
 */
package com.ixnevio.sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.gamecenter.R;
import com.ixnevio.sdk.SDKHelper;
import com.ixnevio.sdk.activity.ChangePW;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.utils.DialogManager;
import com.ixnevio.sdk.utils.Http;

public class CenterView extends SelectView {

	private ContainerActivity container;

	/**
	 * The layout is inflated with the application context, while the activity is kept for showing
	 * dialogs and for starting or finishing activities.
	 */
	public CenterView(ContainerActivity context,Handler callBack) {
		super(context.getApplicationContext());
		container = context;
		init(R.layout.ixnevio_center_view);
	}

	@Override
	protected void init(int view_id) {
		super.init(view_id);
		// 返回按钮
		Button backBtn = (Button) findViewById(R.id.ixnevio_center_back_btn);
		// 注销按钮
		Button logoutBtn = (Button) findViewById(R.id.ixnevio_center_logout_btn);
		// 修改密码按钮
		Button changePassWordBtn = (Button) findViewById(R.id.ixnevio_center_change_password_btn);
		// 论坛按钮
		Button bbsBtn = (Button) findViewById(R.id.ixnevio_center_bbsr_btn);

		bbsBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		changePassWordBtn.setOnClickListener(this);
	}

	@Override
	public void show(String extar) {
		super.show(extar);
		// Without a logged-in user there is nothing to show, so a toast appears and the whole
		// container activity finishes instead of this screen.
		if(UserInfo.getInstance() != null){
			new LoadUserInfo().execute();
		}else{
			Toast.makeText(this.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
			container.finish();
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.ixnevio_center_back_btn) {

			// Back closes the whole container activity rather than switching to another screen.
			container.finish();

		} else if (v.getId() == R.id.ixnevio_center_logout_btn) {

			SDKHelper.getInstance().logout(container);

		} else if (v.getId() == R.id.ixnevio_center_bbsr_btn) {

			container.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(Config.getInstance().getBbs())));

		} else if (v.getId() == R.id.ixnevio_center_change_password_btn) {

			container.startActivity(new Intent(container, ChangePW.class));
		}

	}

	class LoadUserInfo extends AsyncTask<String, Integer, Bitmap> {

		// 后台只下载头像, 界面在 onPostExecute 中(主线程)填写
		@Override
		protected Bitmap doInBackground(String... args) {
			// publishProgress makes onProgressUpdate run on the main thread, where the progress
			// dialog can be shown before the download starts; onPostExecute dismisses it.
			publishProgress(0);
			// A null bitmap is handled in onPostExecute, which falls back to the default face
			// drawable.
			return Http.getHttpBitmap(UserInfo.getInstance().getFace());
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			DialogManager.dismiss();
			//用户昵称，为"no-name"时显示为空
			TextView nickNametxt = (TextView) findViewById(R.id.ixnevio_center_account_txt);
			String nikename = UserInfo.getInstance().getNickName();
			if(nikename.equals("no-name"))
				nikename = "";
			nickNametxt.setText(nikename);

			//邮箱
			TextView mailtxt = (TextView) findViewById(R.id.ixnevio_center_mail_txt);
			mailtxt.setText(UserInfo.getInstance().getEmail());

			//头像
			ImageView faceImg = (ImageView) findViewById(R.id.ixnevio_center_photo_imgView);
			if (bitmap != null)
				faceImg.setImageBitmap(bitmap);
			else
				faceImg.setImageResource(R.drawable.ixnevio_img_face_default);
			CenterView.this.invalidate();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Called once, from the single publishProgress call in doInBackground, so exactly one
			// dialog opens for each load.
			DialogManager.showProgress(
					container,
					"请等待",
					"正在加载用户信息...", true, false);
		}

	}

}
