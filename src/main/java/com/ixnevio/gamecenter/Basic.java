/*
 * Boots a Unity game from the Android side and talks back to the Unity scene through JSON
 * messages. serverList fetches a server-list JSON whose address comes from manifest meta-data and
 * checks the installed version against it. If the installed version is behind, the user is sent to
 * an APK download; otherwise updateVer runs once to sync resource files onto external storage.
 * That sync copies bundled assets after an install or version change, then downloads the files
 * whose hashes differ from the ones DatabaseManager records. Fields that serverList fills in
 * (fileUrlPath, resRegen, resVer, mAppUrl) are read later by updateVer, DownURLData and
 * downloadPackage, so serverList has to run first. LoginServer parses the login reply, and the
 * abstract hooks are left for a concrete platform activity.
 */
package com.ixnevio.gamecenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sylator.ggplay.xjqxzvn.R;
import com.sylator.ggplay.xjqxzvn.UnityPlayerNativeActivity;
import com.unity3d.player.UnityPlayer;
import com.ixnevio.gamecenter.DB.DatabaseManager;
import com.ixnevio.gamecenter.net.CallBack;
import com.ixnevio.gamecenter.net.HttpConnect;
import com.ixnevio.gamecenter.utl.FileOperationUtil;
import com.ixnevio.gamecenter.utl.ProgressDialogUtl;
import com.ixnevio.gamecenter.utl.UpdateAppUtl;
import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.DialogManager;

import it.partytrack.sdk.Track;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public abstract class Basic extends UnityPlayerNativeActivity {
	/**
	 * Log tag passed to BaseHelper.log in the failure paths.
	 */
	private static final String TAG = "Basic";
	/**
	 * isDebugMode compares this to the literal "debug"; in debug mode sendMessageToUnityPlayer
	 * only logs and does not deliver to Unity.
	 */
	public final String CMODE = "release";// debug/release
	public final String DEBUG = "debug";
	public final String RELEASE = "release";
	/* 资源根目录 */
	public static String fileSDRootPath;
	/**
	 * Sent as the body of get_platform_success, as "platform" in get_app_info, and as platformId
	 * in every stepInfo request.
	 */
	protected final String PLATFORM = "326";
	/* 服务器列表 */
	protected JSONArray mServerList = null;
	/* 当前服务器地址 */
	protected String mCurrentServerUrl = "";
	/* 当前服务器ID */
	public String mCurrentServerId;
	/* 服务器列表地址 */
	protected String mServerListUrl = "";
	/* 是否检查更新 */
	private Boolean mCheckUpdate = true;
	/* 商品列表 */
	protected JSONArray mProductList;
	/* 帮助 */
	protected String helpStr1 = "";
	protected String helpStr2 = "";
	protected String helpStr3 = "";
	protected String helpStr4 = "";
	/* 回调地址 */
	protected String mPaycallbackUrl = "";
	/* 回调密钥 */
	protected String mPaycallback_key;

	// 版本信息
	protected String mVersionName = "";
	/**
	 * Filled from "update_notice" in the server list and shown as the message of the forced-update
	 * dialog in verError.
	 */
	private String mVerNotice = "";
	protected String mVersionDownload = "";
	protected String mAppUrl = "";
	protected final String OS = "Android";
	protected final String version = Build.VERSION.RELEASE;
	public final int UPDATE_VERSION = 0;
	private String downNotice;
	protected String mAppName;
	protected String mGameUserId;
	protected String mGameUserName;
	protected String mPlatformUserId;
	protected String mPlatformUserName;
	/**
	 * Holds "domain_url" from the server-list reply.
	 */
	protected String domail_url;

	/**
	 * Set to this activity in onCreate; dialogs, ProgressDialogUtl and DatabaseManager.getIntence
	 * all use it, so it is null before onCreate runs.
	 */
	protected Context ctx;

	/**
	 * Filled by getAppInfo from the telephony device id, or from Settings.Secure.ANDROID_ID when
	 * that is null or blank.
	 */
	private String deviceId;

	/**
	 * These six abstract hooks are implemented by the concrete activity; nothing in this class
	 * calls them itself.
	 */
	protected abstract void accountLogin(final String pSdkLoginResultParm);

	protected abstract void showSocial();

	protected abstract void loginChange();

	protected abstract void buyCommodityById(final String pBuyCommodityParm);

	protected abstract void quickLogin(final String pAuthParameters);

	protected abstract void checkLoginStatus();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ctx is assigned only after super.onCreate, so every helper that takes ctx must be called
		// after creation.
		ctx = this;
	}

	/**
	 * Appends ver and pkn to the SERVER_LIST meta-data address and posts to it. The reply sets the
	 * server list and update fields, then decides between a forced update, a one-time resource
	 * sync, or reporting get_server_list_sucess to Unity. Re-entered from the retry buttons here
	 * and in DownURLData.
	 */
	protected void serverList() {
		DialogManager.showProgress(Basic.this, "", "Tải danh sách server",
				true, false);
		try {
			final ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			final String versionName = pi.versionName;
			mServerListUrl = appInfo.metaData.getString("SERVER_LIST");
			// Picks the separator from whether a query is already present: "h/list" becomes
			// "h/list?ver=1.0.3&pkn=<package>", while "h/list?x=1" gets "&ver=" instead.
			if (mServerListUrl.indexOf("?") > 0) {
				mServerListUrl += "&ver=";
			} else {
				mServerListUrl += "?ver=";
			}
			mServerListUrl += URLEncoder.encode(versionName);
			mServerListUrl += "&pkn=" + getPackageName();
			System.out.println(mServerListUrl);
			HttpConnect c = new HttpConnect();
			c.post(mServerListUrl, new CallBack() {

				@Override
				public void callBack(String str) {
					// Dismissing first means the parse-failure path and the success path both
					// start with no progress spinner left on screen.
					DialogManager.dismiss();
					JSONObject jsonObj = null;
					try {
						jsonObj = new JSONObject(str);
						BaseHelper.log("mServerListUrl", jsonObj.toString());
						// getJSONArray and getString throw JSONException when a key is missing, so
						// any absent field sends control to the catch block below and to the retry
						// dialog.
						mServerList = jsonObj.getJSONArray("data");
						domail_url = jsonObj.getString("domain_url");
						mVersionName = jsonObj.getString("version");
						fileUrlPath = jsonObj.getString("android_res_url");
						mAppUrl = jsonObj.getString("app_url");
						mVerNotice = jsonObj.getString("update_notice");
						String res_version = jsonObj.getString("res_version");

						// res_version holds entries joined by "_", each "appVersion|regen|resVer";
						// only the first field is compared. Example: "1.0.2|b1|r5_1.0.3|b2" with
						// versionName 1.0.3 matches the second entry, and with two fields only
						// resRegen becomes "b2" while resVer keeps its previous value.
						String[] re = res_version.split("_");
						boolean find = false;
						for (int i = 0; i < re.length; i++) {
							String[] verString = re[i].split("\\|");
							for (int j = 0; j < verString.length; j++) {
								if (versionName.equals(verString[0])) {
									if (verString.length > 2) {
										resVer = verString[2];
										resRegen = verString[1];
									} else if (verString.length > 1) {
										resRegen = verString[1];
									}
									find = true;
									break;
								}
							}
							if (find) {
								break;
							}
						}
						BaseHelper.log("服务器列表 mServerList: ", mServerList.toString());
						// A negative result means the installed version is older than the
						// server's. The forced-update dialog is shown on the UI thread, and
						// neither the resource sync nor the Unity success message happens.
						if (mVersionName == null
								|| compareVersion(versionName, mVersionName) < 0) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									verError(mVersionName);
								}
							});
							return;
						} else {
							boolean sucess = true;
							// isUpdata limits the resource sync to one run per activity instance.
							// The retry button in DownURLData clears it before calling serverList,
							// so a retried sync runs in full again.
							if (!isUpdata) {
								sucess = updateVer(versionName);
								isUpdata = true;
							}
							// A failed sync returns here without sending get_server_list_sucess;
							// Unity gets no success message in that case.
							if (!sucess) {
								System.out.println("break");
								return;
							}
						}
					} catch (final Exception e) {
						// Reached on any parse, version-compare or sync exception. Unity gets
						// get_server_list_failed with a null body, which sendMessageToUnityPlayer
						// drops from the JSON. A dialog that cannot be cancelled offers retry
						// (serverList again) or closing the activity.
						e.printStackTrace();
						BaseHelper.log(TAG, "获取服务器列表异常");
						sendMessageToUnityPlayer("get_server_list_failed", null);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										Basic.this);
								builder.setMessage("Kết nối mạng thất bại, hãy thử lại?");
								builder.setTitle("Hiện thị");
								builder.setPositiveButton("Thử Lại",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												serverList();
												dialog.dismiss();
											}
										});
								builder.setNegativeButton("Hủy",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												finish();
											}
										});
								AlertDialog dialog = builder.create();
								dialog.setCancelable(false);
								dialog.show();

							}
						});
						return;
					}
					// The success body looks like {"resroot":"<fileSDRootPath>/","servers":[...]};
					// fileSDRootPath is static, so on a later call that skips updateVer the
					// earlier root is reused.
					JSONObject success_jo = new JSONObject();

					try {
						// 资源根目录
						success_jo.put("resroot", fileSDRootPath + "/");

						success_jo.put("servers", mServerList);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					sendMessageToUnityPlayer("get_server_list_sucess",
							success_jo.toString());
				}
			});

		} catch (PackageManager.NameNotFoundException e) {
			// Only the package-manager lookup failure is handled here; the dialog shown at the
			// start is dismissed after Unity is told.
			sendMessageToUnityPlayer("get_server_list_failed", "获取服务器列表地址错误");
			e.printStackTrace();
			DialogManager.dismiss();
		}
	}

	/**
	 * 按点分开的各段比较版本号, 数字段按数值(1.9 < 1.10), 其余按文字
	 */
	private static int compareVersion(String a, String b) {
		// Segments missing on one side count as "0": "1.2" against "1.2.1" compares 0 with 1 and
		// returns negative, while "1.2" against "1.2.0" returns 0. A digit run too long for a long
		// makes parseLong throw, which the serverList caller treats as a failure.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * Posts to the given login address and copies the user, payment and product fields out of the
	 * reply's "data" object. Then it sends auth_sucess with the URLs Unity needs; any missing
	 * required key or malformed JSON sends auth_failed with an empty body.
	 */
	protected void LoginServer(String serverUrl) {
		DialogManager.showProgress(Basic.this, "", "Đang đăng nhập....", true,
				false);
		HttpConnect c = new HttpConnect();
		Log.i("登录Youkia :", serverUrl);
		c.post(serverUrl, new CallBack() {
			@Override
			public void callBack(String str) {
				DialogManager.dismiss();
				JSONObject jsonObject = null;

				try {
					System.out.println("centerurl:" + str);
					jsonObject = new JSONObject(str);
					BaseHelper.log("centerurl", jsonObject.toString());
					JSONObject data = jsonObject.getJSONObject("data");
					// 返回游戏名称
					mAppName = data.getString("gamename");
					// 游戏userid
					mGameUserId = data.getString("userid");
					// 记录昵称
					mGameUserName = data.getString("nickname");
					// 平台用户ID
					mPlatformUserId = data.getString("plateform_userid");
					// 支付回调地址
					mPaycallbackUrl = data.getString("paycallback");

					// 商品列表
					String goods_list = data.getString("goods_list");
					// 游戏统计ID
					String game_tongji_id = data.getString("game_tongji_id");
					// paycallback_key is optional: when it is absent, mPaycallback_key keeps
					// whatever value it had before, initially null.
					try {
						// 额外商品支付回调参数(Key)
						mPaycallback_key = data.getString("paycallback_key");
					} catch (Exception e) {

					}

					// goods_list arrives as a JSON-encoded string inside "data", so it is parsed a
					// second time into an array; getShopPropsList later serializes it back.
					mProductList = new JSONArray(goods_list);

					String loginurl = data.getString("loginurl");
					String game_base_url = data.getString("game_base_url");
					JSONObject success_jo = new JSONObject();
					// Appends with "&", so the server's loginurl is expected to carry a query
					// already: "l?u=1" becomes "l?u=1&OS=Android&version=<Build.VERSION.RELEASE>".
					success_jo.put("loginurl", loginurl + "&OS=" + OS
							+ "&version=" + version);
					success_jo.put("game_base_url", game_base_url);
					success_jo.put("game_tongji_id", game_tongji_id);
					success_jo.put("pushtoken", "1");
					// 设置 platformUid
					Track.setOptionalParam("login", mPlatformUserId);
					// 返回数据
					sendMessageToUnityPlayer("auth_sucess",
							success_jo.toString());
				} catch (JSONException e) {
					// Only JSONException is caught here; in that case the body is an empty string,
					// unlike the null body sent by serverList on failure.
					BaseHelper.log(TAG, "登录Youkia服务器异常");
					sendMessageToUnityPlayer("auth_failed", "");
				}
			}
		});
	}

	/**
	 * Sends get_app_info with name, package, version, platform and device id. mPlatformUserId
	 * stays null until LoginServer succeeds, and a null put leaves "platformUser" out of the JSON.
	 * Any exception, such as a SecurityException from getDeviceId without the phone-state
	 * permission, is only printed, and no message is sent.
	 */
	protected void getAppInfo() {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			String versionName = pi.versionName;
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			if (deviceId == null || deviceId.trim().length() == 0) {
				deviceId = android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			JSONObject js = new JSONObject();
			js.put("appName",
					getResources().getString(R.string.app_name));
			js.put("appId", getPackageName());
			js.put("version", pi.versionName);
			js.put("platform", PLATFORM);
			js.put("platformUser", mPlatformUserId);
			js.put("deviceId", deviceId);
			sendMessageToUnityPlayer("get_app_info", js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送消息给Unityplayer
	 * 
	 * @param pHead
	 * @param pBody
	 */
	protected void sendMessageToUnityPlayer(String pHead, String pBody) {
		// Every outgoing message is wrapped as {"head":pHead,"body":pBody}; a null body is left
		// out of the JSON. It is delivered to the GameObject AndroidSDKManager through its
		// OnGetMessage method.
		JSONObject messageObj = new JSONObject();
		try {
			messageObj.put("head", pHead);
			messageObj.put("body", pBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("sendMessageToUnityPlayer", messageObj.toString());
		if (isDebugMode()) {

		} else {
			UnityPlayer.UnitySendMessage("AndroidSDKManager", "OnGetMessage",
					messageObj.toString());
		}
	}

	/**
	 * 
	 * 根据JSONArray中值
	 * 返回JSONObject
	 * @param keyWord  对象关键字
	 * @param value    对象值
	 * @param jsArray  数组
	 * @return JSONObject
	 * @throws JSONException
	 */
	
	protected JSONObject getJSONObjectByJSONArray(String keyWord,String value,JSONArray jsArray) throws JSONException
	{
		// Linear scan that returns the first element whose keyWord string equals value, or null
		// when none match; an element without keyWord makes getString throw.
		for(int i=0;i<jsArray.length();i++)
		{
			JSONObject json=jsArray.getJSONObject(i);
			if(json.getString(keyWord).equals(value))
			return json;
		}
		return null;
		
	}
	/**
	 * 返回平台ID
	 */
	protected void platform() {
		// Body is the fixed PLATFORM string.
		sendMessageToUnityPlayer("get_platform_success", PLATFORM);
	}

	/**
	 * 返回平台用户ID
	 */
	protected void platformUserId() {
		// Before a successful LoginServer this id is null, so the message goes out with no body
		// key.
		sendMessageToUnityPlayer("get_platform_userid_success", mPlatformUserId);
	}

	protected Boolean isDebugMode() {
		if (CMODE.equals("debug")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 返回道具信息
	 */
	protected void getShopPropsList() {
		// Depends on a prior successful LoginServer, which is what sets mProductList.
		sendMessageToUnityPlayer("pay_goods_list", mProductList.toString());
	}

	/**
	 * Hands the address to whatever activity handles ACTION_VIEW; used as the fallback when the
	 * in-app APK download fails.
	 */
	private void openUrl(final String versionDownload) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(versionDownload));
		startActivity(intent);
	}

	/**
	 * The dialog cannot be cancelled, so the user must either start downloadPackage or end the
	 * process with System.exit.
	 */
	protected void verError(final String ver) {
		AlertDialog.Builder ab = new AlertDialog.Builder(Basic.this);
		ab.setMessage(mVerNotice);
		ab.setTitle("Phát hiện Phiên bản mới:" + ver);
		ab.setCancelable(false);
		ab.setPositiveButton("Cập Nhật",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						downloadPackage();
					}
				});
		ab.setNegativeButton("Thoát",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						System.exit(0);
					}
				});
		ab.show();
	}

	/**
	 * The settings screen is started with request code 0; the other button ends the process.
	 */
	private void netError() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setMessage("网络未连接,请设置网络");
		ab.setPositiveButton("设置",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivityForResult(intent, 0);

					}
				});
		ab.setNegativeButton("Thoát",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						System.exit(0);
					}
				});
		ab.show();
	}

	// 下载更新
	public void downloadPackage() {
		// updating blocks a second concurrent download. The cancel button, the error, complete and
		// stop messages all reset it, so a new call can start a fresh attempt.
		if (updating) {
			return;
		}

		final ProgressDialog mypDialog = new ProgressDialog(this);
		// 实例化
		mypDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 设置进度条风格为水平进度条
		mypDialog.setTitle("Đang cập nhật");
		// 设置ProgressDialog 标题

		mypDialog.setProgress(0);
		mypDialog.setCanceledOnTouchOutside(false);
		mypDialog.setIndeterminate(false);

		mypDialog.setCancelable(true);
		// 可以按返回键取消

		mypDialog.setButton("Hủy",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only clears the flag; the download thread sees it on its next
						// loop pass, sends message 5 and closes its streams.
						updating = false;
						mypDialog.hide();
					}
				});
		mypDialog.show();

		// 准备一个Handler对象，以便在下载线程中，把必要的数据发送给UI线程
		final Handler updateHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					// The fields are floats, so the division is fractional. Example: 512 of 2048
					// bytes gives 0.25 × 10000 = 2500, then 2500 / 100 = 25 percent.
					int percent = (int) ((fileBytesLoaded / fileBytesTotal) * 10000) / 100;
					mypDialog.setProgress(percent);
					break;

				case 3:
					// 下载出错
					updating = false;
					mypDialog.hide();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog.Builder ab = new AlertDialog.Builder(
									Basic.this);
							ab.setMessage("Tải Phiên bản mới thất bại！");

							ab.setPositiveButton("Thử Lại",
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											downloadPackage();

										}
									});
							// The second choice opens mAppUrl in an external viewer instead of
							// retrying in-app.
							ab.setNegativeButton("Cập nhật thường",
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											openUrl(mAppUrl);
										}
									});
							ab.show();
						}
					});
					break;
				case 4:
					// 下载完成
					// 这里要做的是打开更新
					updating = false;
					mypDialog.hide();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					File file = new File(downPath + updateFileName);
					intent.setDataAndType(Uri.parse("file://" + file.toString()),
							"application/vnd.android.package-archive");
					startActivity(intent);
					break;

				case 5:
					// 停止下载
					updating = false;
					mypDialog.hide();
					break;
				}
			}
		};
		// Counters are reset before the thread starts so the bar does not show bytes from an
		// earlier attempt.
		updating = true;
		fileBytesLoaded = 0;
		fileBytesTotal = 0;
		// 新建一个下载Thread
		Thread downThread = new Thread() {
			public void run() {
				Boolean err = false;
				try {
					URL url = new URL(mAppUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					fileBytesTotal = conn.getContentLength();
					InputStream is = conn.getInputStream();
					// mkdir creates only the last directory level. If the folder still does not
					// exist after the attempt, message 3 reports failure and the thread ends.
					File apkDir = new File(downPath);
					if (!apkDir.exists()) {
						apkDir.mkdir();
					}
					if (!apkDir.exists()) {
						updateHandler.sendEmptyMessage(3);
						return;
					}
					if (!apkDir.exists()) {
						apkDir.mkdir();
					} // 下载单独文件夹

					if (!apkDir.exists()) {
						updateHandler.sendMessage(updateHandler
								.obtainMessage(3));
						return;
					}
					// 下载文件
					File apkFile = new File(downPath + updateFileName);
					// A leftover update.apk from an earlier attempt is removed so the new bytes
					// are not mixed with it.
					if (apkFile.exists()) {
						apkFile.delete();
					}

					apkFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[downBufferLength];
					// Each pass checks the cancel flag, reads up to downBufferLength bytes and
					// posts a progress message. A read of -1 at end of stream sends message 4
					// instead of writing.
					do {
						if (updating) {
							int numread = is.read(buf);
							count += numread;
							fileBytesLoaded = count;
							updateHandler.sendMessage(updateHandler
									.obtainMessage(2));
							if (numread <= 0) {
								// 下载完成通知安装
								updateHandler.sendEmptyMessage(4);
								break;
							}
							// 直到没有数据
							fos.write(buf, 0, numread);
						} else {
							// The flag was cleared by the cancel button, so the partial file is
							// left and message 5 closes the dialog.
							updateHandler.sendEmptyMessage(5);
							break;
						}
					} while (true);
					// 点击取消就停止下载
					fos.close();
					is.close();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					err = true;
				} catch (IOException e) {
					e.printStackTrace();
					err = true;
				}
				// A malformed address or any I/O error during connect, read or write ends in
				// message 3, the retry dialog.
				if (err) {
					// 下载失败
					updateHandler.sendEmptyMessage(3);
				}
			}
		};
		downThread.start();
	}

	/**
	 * Evaluated when the activity object is constructed, from the external storage root at that
	 * moment.
	 */
	private String downPath = Environment.getExternalStorageDirectory()
			.getPath() + "/_pvz/";

	private String updateFileName = "update.apk";
	private HandlerThread mSDKSetupThread;
	private ProgressDialog progressDialog;

	/**
	 * Reports step "15", then requires mounted external storage. It sets fileSDRootPath, refreshes
	 * the bundled copy when ver.txt differs from the running version, then syncs the base set
	 * followed by the resVer set. The second sync runs only if the first returns true.
	 */
	private boolean updateVer(String version) {
		stepInfo("15");
		boolean sucess = false;
		System.out.println("version name:" + version);
		/* sd卡是否存在 */
		boolean hasSD = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!hasSD) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					UpdateAppUtl.networkError(Basic.this, "没有SD卡，请安装sd卡", null);
				}

			});
			sucess = false;
		} else {
			// SDPath and fileSDRootPath are only set on this branch, so without mounted storage
			// they keep their earlier values.
			SDPath = Environment.getExternalStorageDirectory().getPath();
			fileSDRootPath = SDPath + "/ixnevio/" + getPackageName();
			File d = new File(fileSDRootPath);
			if (!d.exists() || !d.isDirectory()) {
				d.mkdirs();
			}
			
			// 获取对应路径的版本并且跟实际版本对比
			String verFilePath = fileSDRootPath + "/ver.txt";
			String saveVer = UpdateAppUtl.readSaveVer(verFilePath);
			// ver.txt is written after copyData, which is needed because copyData deletes the
			// whole root directory, ver.txt included.
			if (!version.equals(saveVer)) {
				// 需要拷贝内置的文件到对应的res文件夹
				copyData();
				UpdateAppUtl.writeSaveVer(verFilePath, version);
			} else {
				System.out.println("ver == saveVer");
			}
			// Example: fileUrlPath "R/" and resRegen "b2" give "R/base/b2", and the second pass
			// uses "R/" + resVer.
			String url = fileUrlPath + "base/"+resRegen;
			boolean isSuccessUpdate = DownURLData(url);
			if (!isSuccessUpdate) {
				sucess = isSuccessUpdate;
			} else {
				String urlRoot = fileUrlPath + resVer;
				isSuccessUpdate=DownURLData(urlRoot);
				stepInfo("16");
				
				sucess=isSuccessUpdate;
			}
		}
		return sucess;
	}

	/**
	 * Runs network and file I/O on the calling thread and posts dialogs through runOnUiThread. It
	 * downloads list.settings, keeps the lines whose file is missing or whose hash differs from
	 * the database, writes them to update.txt, then downloads those files and records each one
	 * with v=1.
	 */
	private boolean DownURLData(String urlRoot) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialogUtl.showProgress(ctx, "Đang kiểm tra cập nhật....",
						true);

			}

		});
		// Example: urlRoot "R/base/b2" fetches "R/base/b2/list.settings" into
		// <root>/URL/setting.txt.
		String settingURl = urlRoot + "/list.settings";
		String settingPath = fileSDRootPath + "/URL/setting.txt";
		String updatePath = fileSDRootPath + "/URL/update.txt";
		System.out.println(settingPath);
		System.out.println(settingURl);
		boolean downSuccess = false;
		try {
			// Exceptions from downfile are swallowed, leaving downSuccess false so the whole sync
			// block is skipped.
			downSuccess = UpdateAppUtl.downfile(this, settingURl, settingPath);
		} catch (Exception e1) {

		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialogUtl.dismiss();

			}
		});
		boolean result = true;
		try {
			if (downSuccess) {
				System.out.println("setting path down success");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProgressDialogUtl.showProgress(ctx,
								"Đang kiểm tra danh sách cập nhật....", true);
					}
				});
				InputStreamReader r = new InputStreamReader(new FileInputStream(
						new File(settingPath)), "UTF-8");
				java.io.BufferedReader br = new java.io.BufferedReader(r);
				DatabaseManager db = DatabaseManager.getIntence(ctx);
				// update.txt is recreated empty on each run so it holds only this run's pending
				// lines.
				File file = new File(updatePath);
				if (file.isFile() && file.exists()) {
					file.delete();
				}
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();

				String totalcontext = "";

				// Reading stops at end of file or at the first blank line; any entries after a
				// blank line are ignored.
				for (String l = br.readLine(); l != null
						&& !"".equals(l.trim()); l = br.readLine()) {

					String[] context = l.split("\\|");
					// Lines are "x|hash|file|size"; lines with fewer than three fields are skipped
					// and never downloaded.
					if (context.length >= 3) {
						String hash = context[1];
						String fileName = context[2];
						String filePath = fileSDRootPath + "/" + fileName;
						System.out.println(filePath);
						System.out.println(new File(filePath).exists());
						// A file is skipped only when it exists locally and its recorded hash
						// equals the listed one; a missing file is always queued, whatever the
						// database says.
						if (new File(filePath).exists()) {
							// 对比数据库版本数据
							String dbHash = db.SelectHash(fileName);
							if (dbHash == null || "".equals(dbHash.trim())) {

								Log.d("file", fileName);
							}
							if (hash.equals(dbHash)) {
								System.out.println(fileName + "===");
								continue;
							}
						}
						fileName = fileName.replaceAll("\r|\n", "");
						// Removing the row before the download means that if the download later
						// fails, the next run finds no hash for the file and queues it again.
						db.delete(fileName);
						totalcontext += l + "\n";
					}
				}
				br.close();
				UpdateAppUtl.writeSaveUpdata(updatePath, totalcontext);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProgressDialogUtl.dismiss();
					}
				});

				DatabaseManager db2 = DatabaseManager.getIntence(ctx);
				InputStreamReader in = new InputStreamReader(new FileInputStream(
						new File(updatePath)), "UTF-8");
				java.io.BufferedReader buff = new java.io.BufferedReader(in);
				long totalSize = 0;
				// Sums the fourth field as bytes to give the progress base. A missing or
				// non-numeric size throws, and the outer catch then reports failure.
				for (String line2 = buff.readLine(); line2 != null
						&& !"null".equals(line2) && !"".equals(line2.trim()); line2 = buff
						.readLine()) {
					String[] parts = line2.split("\\|");
					totalSize = totalSize + Long.valueOf(parts[3]);
				}
				buff.close();
				// With nothing to download the phase is skipped, which also keeps totalSize from
				// being used as a zero divisor below.
				if (totalSize != 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ProgressDialogUtl.showProgress(ctx, "Đang cập nhật....",
									true);
						}
					});
					InputStreamReader read = new InputStreamReader(
							new FileInputStream(new File(updatePath)), "UTF-8");
					java.io.BufferedReader bufferedReader = new java.io.BufferedReader(
							read);
					long size = 0;
					int per = 0;
					for (String line = bufferedReader.readLine(); line != null
							&& !"".equals(line.trim()); line = bufferedReader
							.readLine()) {

						String[] context = line.split("\\|");

						String hash = context[1];
						String fileName = context[2];
						String filePath = fileSDRootPath + "/" + fileName;
						String urlPath = urlRoot + "/" + fileName;
						try {
							File destFile = new File(filePath);
							// An existing file is deleted before it is rewritten; otherwise
							// missing parent folders are created, and if that fails the method
							// returns false at once.
							if (destFile.exists()) {
								new File(filePath).delete();
							} else {
								if (!destFile.getParentFile().exists()) {
									if (!destFile.getParentFile().mkdirs()) {
										return false;
									}
								}
							}
							URL url = new URL(urlPath);
							System.out.println(urlPath);
							InputStream inStream = url.openConnection()
									.getInputStream();
							OutputStream fs = new FileOutputStream(filePath);
							byte[] buffer = new byte[downBufferLength];
							int byteRead = 0;
							while ((byteRead = inStream.read(buffer)) != -1) {
								fs.write(buffer, 0, byteRead);
								size = size + byteRead;
								// Example: 300000 of 1200000 bytes gives 25; the UI is only
								// updated when the whole-number percent changes, not on every
								// 4096-byte read.
								int p = (int) (size * 100 / totalSize);

								final int percent = p;

								if (p != per) {
									per = p;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ProgressDialogUtl
													.setMessage(percent + "%");
										}
									});
								}
							}
							fs.close();
							inStream.close();

						} catch (Exception e1) {

							// A failure on one file stops the sync. Confirm clears isUpdata and
							// reruns serverList so the sync starts over; cancel closes the
							// activity. The false return makes updateVer and serverList skip the
							// success message.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									AlertDialog.Builder builder = new AlertDialog.Builder(
											Basic.this);
									builder.setMessage("Kết nối mạng lỗi? Xác nhận tiếp tục?");
									builder.setTitle("Hiện thị");
									builder.setPositiveButton("Xác nhận",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
													isUpdata = false;
													ProgressDialogUtl.dismiss();
													serverList();
												}
											});
									builder.setNegativeButton("Hủy",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
													finish();
												}
											});
									AlertDialog dialog = builder.create();
									dialog.setCanceledOnTouchOutside(false);
									dialog.show();

								}
							});
							return false;
						}

						// The row is written only after the file is fully saved; downloaded files
						// get v=1, while copyData records bundled ones with v=0.
						ContentValues contentValues = new ContentValues();
						contentValues.put("file", fileName);
						contentValues.put("hash", hash);
						contentValues.put("v", 1);
						db2.insert(contentValues);
					}
					bufferedReader.close();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ProgressDialogUtl.dismiss();
						}
					});

				}
			}

		} catch (Exception e1) {
			// Any other exception while reading the lists or parsing sizes sends
			// get_server_list_failed with no body, closes the progress dialog and returns false.
			e1.printStackTrace();
			BaseHelper.log(TAG, "更新资源异常");
			sendMessageToUnityPlayer("get_server_list_failed", null);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ProgressDialogUtl.dismiss();
				}
			});
			result = false;
		}
		return result;
	}

	/**
	 * External storage root path, assigned in updateVer.
	 */
	String SDPath;
	/**
	 * Whether the resource sync has already run; see the check in serverList and the reset in the
	 * DownURLData retry dialog.
	 */
	boolean isUpdata = false;
	/**
	 * Middle field of the matching res_version entry; selects the folder under fileUrlPath +
	 * "base/".
	 */
	private String resRegen;
	/**
	 * Third field of the matching res_version entry; appended directly to fileUrlPath for the
	 * second sync.
	 */
	private String resVer;

	/**
	 * Asset folder that holds the bundled list.settings and the files it lists.
	 */
	private String superFileName = "StreamingAssets";

	/**
	 * Deletes the resource root and every database row, then copies each asset named in the
	 * bundled list.settings to the root and records its hash with v=0. Returns true only if the
	 * whole copy finishes; any exception is swallowed and leaves false.
	 */
	private boolean copyData() {
		FileOperationUtil.deleteDirectory(fileSDRootPath);
		boolean b = false;
		final String encoding = "UTF-8";
		System.out.println("copyData");
		DatabaseManager db = DatabaseManager.getIntence(ctx);
		db.deleteAll();
		try {
			InputStream settingStream = getResources().getAssets().open(
					superFileName + "/" + "list.settings");
			if (settingStream != null) {
				System.out.println("setting inputstream ! = null");

				InputStreamReader r = new InputStreamReader(settingStream, encoding);
				java.io.BufferedReader br = new java.io.BufferedReader(r);
				String l = br.readLine();
				// total ends up as the line count plus one. With 3 lines total is 4; i starts at 1
				// and reaches 4 after the third copy, which is when index >= totalSnapshot closes
				// the progress dialog.
				int total = 1;
				while (!(l == null)) {
					total++;
					l = br.readLine();
				}
				br.close();
				final int totalSnapshot = total;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProgressDialogUtl.showProgress(ctx, "第一次启动较慢，请耐心等待（不消耗流量）\n", totalSnapshot, true);
					}
				});

				InputStream listStream = getResources().getAssets().open(
						superFileName + "/" + "list.settings");

				InputStreamReader read = new InputStreamReader(listStream,
						encoding);
				java.io.BufferedReader bufferedReader = new java.io.BufferedReader(
						read);
				int i = 1;
				// Same format as the server list: field 1 is the hash, field 2 the path relative
				// to the asset folder and to fileSDRootPath.
				for (String line = bufferedReader.readLine(); line != null
						&& !"".equals(line.trim()); line = bufferedReader
						.readLine()) {

					String[] context = line.split("\\|");

					String hash = context[1];
					String fileName = context[2];
					InputStream srcin = getResources().getAssets().open(
							superFileName + "/" + fileName);
					String desFileName = fileSDRootPath + "/" + fileName;

					UpdateAppUtl.copyFile(srcin, desFileName, true);
					srcin.close();
					i++;
					ContentValues contentValues = new ContentValues();
					contentValues.put("file", fileName);
					contentValues.put("hash", hash);
					contentValues.put("v", 0);

					db.insert(contentValues);
					final int index = i;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// 全部拷贝完成后关闭进度框
							if (index >= totalSnapshot) {
								ProgressDialogUtl.dismiss();
							} else {
								ProgressDialogUtl.setMessage(index);
							}
						}
					});

				}
				bufferedReader.close();
				b = true;
			} else {
				System.out.println("setting inputstream  == null");
				b = false;
			}
		} catch (Exception e1) {

		}

		return b;
	}

	/**
	 * Bytes read per call, shared by the APK download and the resource downloads.
	 */
	private int downBufferLength = 4096;
	private Boolean updating = false;
	/**
	 * Stored as floats so the percentage in downloadPackage's handler uses fractional division.
	 */
	private float fileBytesLoaded = 0;
	private float fileBytesTotal = 0;

	/**
	 * The "android_res_url" value from the server list; prefix for both resource syncs, and null
	 * until serverList has parsed a reply.
	 */
	private String fileUrlPath;

	/**
	 * Endpoint that stepInfo reports progress steps to.
	 */
	String baseUrl = "http://stats.gamecenter.example";

	/**
	 * Sends the result of SelectAll, converted with toString, to Unity as data_sucess.
	 */
	public void updateInfoBasic() {
		DatabaseManager db = DatabaseManager.getIntence(ctx);
		sendMessageToUnityPlayer("data_sucess", db.SelectAll().toString());
	}

	/**
	 * Builds a query of device id (ANDROID_ID fallback), client time in milliseconds, URL-encoded
	 * app name, step and platform, then posts it; the reply is only printed.
	 */
	public void stepInfo(String step) {
		HttpConnect c = new HttpConnect();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId == null || deviceId.trim().length() == 0) {
			deviceId = android.provider.Settings.Secure.getString(
					getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}
		String time = System.currentTimeMillis() + "";
		String gameName = getString(R.string.app_name);

		String url = baseUrl + "?device_id=" + deviceId + "&client_time="
				+ time + "&game_name=" + URLEncoder.encode(gameName)
				+ "&step=" + step + "&platformId=" + PLATFORM;
		System.out.println(url);
		c.post(url, new CallBack() {

			@Override
			public void callBack(String response) {
				System.out.println(response);
			}
		});

	}

	/**
	 * Same request as the one-argument version plus "&isupdate=1"; the second parameter is not
	 * used in building it.
	 */
	public void stepInfo(String step, String s) {
		HttpConnect c = new HttpConnect();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId == null || deviceId.trim().length() == 0) {
			deviceId = android.provider.Settings.Secure.getString(
					getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}
		String time = System.currentTimeMillis() + "";
		String gameName = getString(R.string.app_name);

		String url = baseUrl + "?device_id=" + deviceId + "&client_time="
				+ time + "&game_name=" + URLEncoder.encode(gameName)
				+ "&step=" + step + "&platformId=" + PLATFORM + "&isupdate=1";
		System.out.println(url);
		c.post(url, new CallBack() {

			@Override
			public void callBack(String response) {
				System.out.println(response);
			}
		});

	}
}
