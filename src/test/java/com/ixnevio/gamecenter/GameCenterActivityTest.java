package com.ixnevio.gamecenter;

import static com.sylator.ggplay.xjqxzvn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ixnevio.gamecenter.DB.DatabaseManager;
import com.ixnevio.gamecenter.utl.ProgressDialogUtl;
import com.ixnevio.sdk.SDKHelper;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.Product;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.utils.DialogManager;
import com.sylator.ggplay.xjqxzvn.R;
import com.sylator.ggplay.xjqxzvn.TestSupport;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.GameServer;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {
	private StandInServer server;
	private GameCenterActivity activity;

	@Before
	public void launch() throws Exception {
		server = TestSupport.server();
		// The static singletons of the SDK helper, the database and the dialogs are nulled so that
		// state from one test cannot reach the next.
		ReflectionHelpers.setStaticField(SDKHelper.class, "sdkHelper", null);
		ReflectionHelpers.setStaticField(DatabaseManager.class, "intence", null);
		ReflectionHelpers.setStaticField(DialogManager.class, "progressDialog", null);
		ReflectionHelpers.setStaticField(ProgressDialogUtl.class, "dialog", null);
		UserInfo.free();
		UnityPlayer.clear();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Mounted storage lets serverList reach its resource steps;
		// noExternalStorageStopsBeforeResources unmounts it again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		// The same device id is later asserted in the app info and in the stats request.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("358240051111110");
		activity = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
	}

	@After
	public void resetServer() {
		// Restores the server so later tests see no failures and version 1.0, the app's own
		// version, so no update dialog appears.
		server.game.setFailing(false);
		server.game.announceVersion("1.0");
	}

	/** The body of the last message of that head sent to Unity, waiting for it. */
	private static String heard(String head) throws Exception {
		// A one-element array, so the lambda can store the body it finds.
		String[] body = new String[1];
		waitFor(() -> {
			for (String m : UnityPlayer.sent()) {
				JSONObject o = new JSONObject(m);
				if (o.getString("head").equals(head)) {
					// Later matches overwrite earlier ones: with two messages of this head
					// carrying "1" and then "2", the result is "2".
					body[0] = o.optString("body", null);
				}
			}
			// Also ends the wait when a message holds only the head, and in that case the method
			// returns null.
			return body[0] != null || UnityPlayer.sent().contains("{\"head\":\"" + head + "\"}");
		});
		return body[0];
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	private static List<String> requestsSince(StandInServer server, int from) {
		// Returns a view of the log entries added after index from; callers record the log size
		// before they act.
		List<String> log = server.log();
		return log.subList(from, log.size());
	}

	private static String dialogText(Dialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	private void serverListDone() throws Exception {
		activity.serverList();
		heard("get_server_list_sucess");
	}

	@Test
	public void serverListCopiesBuiltInsThenFetchesChangedFilesAndSendsServers() throws Exception {
		int from = server.log().size();
		activity.serverList();
		JSONObject body = new JSONObject(heard("get_server_list_sucess"));
		String root = Basic.fileSDRootPath;
		// The resource root reported to Unity lies under external storage and ends with the
		// package name.
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/ixnevio/" + activity.getPackageName() + "/",
				body.getString("resroot"));
		assertEquals(GameServer.LOGIN_URL + "?sid=1", body.getJSONArray("servers").getJSONObject(0).getString("url"));
		// data.txt keeps the built-in copy, while ui.txt and lang.txt hold the version 1 content
		// from the server.
		assertEquals("built-in resource\n", read(root + "/data.txt"));
		assertEquals("ui v1\n", read(root + "/ui.txt"));
		assertEquals("lang v1\n", read(root + "/lang.txt"));
		assertEquals("1.0", read(root + "/ver.txt"));
		JSONArray rows = DatabaseManager.getIntence(activity).SelectAll();
		// One database row per file: data.txt is recorded with v 0 and the two fetched files with
		// v 1, in that order.
		assertEquals(3, rows.length());
		assertEquals("data.txt|0 lang.txt|1 ui.txt|1", rows.getJSONObject(0).getString("file") + "|" + rows.getJSONObject(0).getInt("v")
				+ " " + rows.getJSONObject(1).getString("file") + "|" + rows.getJSONObject(1).getInt("v")
				+ " " + rows.getJSONObject(2).getString("file") + "|" + rows.getJSONObject(2).getInt("v"));
		// unchanged files (same hash as recorded) are not fetched again
		String fetched = requestsSince(server, from).toString();
		assertTrue(fetched, fetched.contains("game.gamecenter.example/serverlist.php?{ver=1.0, pkn=" + activity.getPackageName()));
		assertTrue(fetched.contains("/res/base/r1/ui.txt") && fetched.contains("/res/v1/lang.txt"));
		// The base data.txt and the v1 ui.txt are never requested.
		assertFalse(fetched.contains("/res/base/r1/data.txt") || fetched.contains("/res/v1/ui.txt"));
		assertTrue(fetched.contains("step=15") && fetched.contains("step=16"));
	}

	@Test
	public void nextLaunchKeepsResourcesAndFetchesOnlyWhatChanged() throws Exception {
		serverListDone();
		// Only lang.txt changes on the server, so the next launch should fetch just that file.
		server.game.putFile("v1/lang.txt", "lang v2\n");
		try {
			int from = server.log().size();
			UnityPlayer.clear();
			// A second activity over the same storage and database stands in for the next app
			// launch.
			activity = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
			serverListDone();
			String fetched = requestsSince(server, from).toString();
			assertTrue(fetched.contains("/res/v1/lang.txt"));
			assertFalse(fetched.contains("/res/base/r1/ui.txt"));
			assertEquals("lang v2\n", read(Basic.fileSDRootPath + "/lang.txt"));
			assertEquals("ui v1\n", read(Basic.fileSDRootPath + "/ui.txt"));
		} finally {
			// Restores the server file so other tests see version 1 content.
			server.game.putFile("v1/lang.txt", "lang v1\n");
		}
	}

	/** Waits for the latest dialog to show that message. */
	private static AlertDialog dialog(String message) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& dialogText(ShadowDialog.getLatestDialog()).equals(message));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void newerAppVersionShowsUpdateDialogInsteadOfServers() throws Exception {
		server.game.announceVersion("1.1");
		int from = server.log().size();
		activity.serverList();
		AlertDialog update = dialog("Có phiên bản mới");
		assertEquals("Phát hiện Phiên bản mới:1.1", shadowOf(update).getTitle().toString());
		// While an update is pending, nothing goes to Unity and the server list settings are never
		// requested.
		assertTrue(UnityPlayer.sent().isEmpty());
		assertFalse(requestsSince(server, from).toString().contains("list.settings"));

		// versions compare by number: 1.10 is newer than 1.9
		update.dismiss();
		// Installed 1.9 against announced 1.10: the dialog appears only if 1.10 counts as newer,
		// which a character-by-character compare would not give, because '1' sorts before '9'.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9";
		server.game.announceVersion("1.10");
		activity.serverList();
		assertEquals("Phát hiện Phiên bản mới:1.10", shadowOf(dialog("Có phiên bản mới")).getTitle().toString());
	}

	@Test
	public void unreachableServerSendsFailureAndRetryDialogRetries() throws Exception {
		server.game.setFailing(true);
		activity.serverList();
		// The failure message must reach Unity before the retry dialog is checked.
		heard("get_server_list_failed");
		AlertDialog retry = dialog("Kết nối mạng thất bại, hãy thử lại?");
		server.game.setFailing(false);
		// Clicking retry after the failure is cleared must lead to a success message, so the
		// button runs the server list again.
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		heard("get_server_list_sucess");
	}

	@Test
	public void noExternalStorageStopsBeforeResources() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		activity.serverList();
		dialog("没有SD卡，请安装sd卡");
		// The pause and the looper drain give any background work time to post messages before the
		// check that none were sent.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UnityPlayer.sent().isEmpty());
	}

	@Test
	public void loginServerSendsAuthThenGoodsList() throws Exception {
		activity.LoginServer(GameServer.LOGIN_URL + "?sid=1&uid=7");
		JSONObject auth = new JSONObject(heard("auth_sucess"));
		// The login URL keeps uid and sid, and adds OS and the device's Android release as the
		// version.
		assertEquals("http://game.gamecenter.example/game/index.php?uid=7&sid=1&OS=Android&version=" + Build.VERSION.RELEASE,
				auth.getString("loginurl"));
		assertEquals("http://game.gamecenter.example/game/", auth.getString("game_base_url"));
		assertEquals("t-1", auth.getString("game_tongji_id"));
		activity.getShopPropsList();
		JSONArray goods = new JSONArray(heard("pay_goods_list"));
		// Goods keep the server's order, id 101 first and then id 102.
		assertEquals("101 102", goods.getJSONObject(0).getString("id") + " " + goods.getJSONObject(1).getString("id"));

		// With the server failing, the same call sends auth_failed.
		server.game.setFailing(true);
		activity.LoginServer(GameServer.LOGIN_URL + "?sid=1&uid=7");
		heard("auth_failed");
	}

	@Test
	public void appInfoPlatformDataAndStepsReachUnityAndStats() throws Exception {
		activity.LoginServer(GameServer.LOGIN_URL + "?sid=1&uid=7");
		heard("auth_sucess");
		activity.platform();
		activity.platformUserId();
		activity.getAppInfo();
		// The user id 7 matches the uid passed to LoginServer.
		assertEquals("326", heard("get_platform_success"));
		assertEquals("7", heard("get_platform_userid_success"));
		JSONObject info = new JSONObject(heard("get_app_info"));
		assertEquals(activity.getString(R.string.app_name), info.getString("appName"));
		assertEquals(activity.getPackageName() + " 1.0 326 7", info.getString("appId") + " " + info.getString("version")
				+ " " + info.getString("platform") + " " + info.getString("platformUser"));
		assertEquals("358240051111110", info.getString("deviceId"));

		ContentValues row = new ContentValues();
		row.put("file", "a.txt");
		row.put("hash", "h1");
		row.put("v", 1);
		// A row inserted directly must come back unchanged from updateInfoBasic, inside a JSON
		// array.
		DatabaseManager.getIntence(activity).insert(row);
		activity.updateInfoBasic();
		assertEquals("[{\"file\":\"a.txt\",\"hash\":\"h1\",\"v\":1}]", heard("data_sucess"));

		int from = server.log().size();
		activity.stepInfo("3");
		waitFor(() -> requestsSince(server, from).toString().contains("stats.gamecenter.example/?"));
		String step = requestsSince(server, from).toString();
		// The stats request must carry the step given to stepInfo along with the platform id and
		// the device id.
		assertTrue(step, step.contains("step=3") && step.contains("platformId=326") && step.contains("device_id=358240051111110"));
	}

	@Test
	public void updateDownloadsApkAndOffersInstallAfterRetry() throws Exception {
		server.game.announceVersion("1.1");
		activity.serverList();
		AlertDialog update = dialog("Có phiên bản mới");
		// The first download is made to fail so that the retry button of the failure dialog gets
		// exercised.
		server.game.setFailing(true);
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // downloadPackage
		AlertDialog failed = dialog("Tải Phiên bản mới thất bại！");
		server.game.setFailing(false);
		// Retrying with the server working should download the apk and start the installer.
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "_pvz/update.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file://" + apk.getPath(), install.getData().toString());
		// The saved file must have the same length as the server's apk.
		assertEquals(GameServer.APK.length, apk.length());
	}

	@Test
	public void unityRequestsReachTheSdk() throws Exception {
		// With remember false, checkLoginStatus reports 0.
		Config.getInstance().setRemember(false);
		activity.checkLoginStatus();
		assertEquals("0", heard("auth_status"));

		activity.accountLogin("");
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), login.getComponent().getClassName());
		server.portal.account("unity@mail.example", "secret1", "Unity");
		// The login screen is built from the very intent the activity started, then filled and
		// submitted as a user would.
		ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, login).setup().get();
		((TextView) screen.findViewById(com.ixnevio.gamecenter.R.id.ixnevio_login_account_edt)).setText("unity@mail.example");
		((TextView) screen.findViewById(com.ixnevio.gamecenter.R.id.ixnevio_login_password_edt)).setText("secret1");
		screen.findViewById(com.ixnevio.gamecenter.R.id.ixnevio_login_login_btn).performClick();
		JSONObject user = new JSONObject(heard("login_sucess"));
		assertEquals("Unity", user.getString("nickname"));
		UnityPlayer.clear();
		activity.checkLoginStatus();
		assertEquals("1", heard("auth_status"));

		activity.LoginServer(GameServer.LOGIN_URL + "?sid=1&uid=7");
		heard("auth_sucess");
		activity.buyCommodityById("102");
		Intent pay = shadowOf(activity).getNextStartedActivity();
		// The pay intent carries Function 2 and the product for id 102, with subject, price and
		// rate from the goods list.
		assertEquals(2, pay.getIntExtra("Function", -1));
		Product product = (Product) pay.getSerializableExtra("product");
		assertEquals("102 300 Gems 100000 300", product.getId() + " " + product.getSubject() + " " + product.getPrice()
				+ " " + product.getRate());
		// An unknown id sends pay_failed with that id and starts no activity.
		activity.buyCommodityById("999");
		assertEquals("999", heard("pay_failed"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.loginChange();
		// Logging out sends auth_logout with 1 and starts an intent with Function 0.
		assertEquals("1", heard("auth_logout"));
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("Function", -1));
	}
}
