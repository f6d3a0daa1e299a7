/*
 * Tests that drive the SDK singleton through its login, register, center, password and pay screens
 * the way a game would, against a portal reached through the TestSupport server set as HTTP proxy.
 * Static state is wiped by release() before and after every test: the singleton field, Config,
 * UserInfo, DialogManager, the registered pay types and the SDK directory. After that, start()
 * inits the SDK on a plain activity and records every login and logout code in a list. Helpers
 * build the activity the SDK last asked to start with its real views, type and tap by view id, and
 * poll the main looper until a toast, callback or portal log line appears.
 */
package com.ixnevio.sdk;

import static com.sylator.ggplay.xjqxzvn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevio.gamecenter.R;
import com.ixnevio.sdk.activity.ChangePW;
import com.ixnevio.sdk.activity.ContainerActivity;
import com.ixnevio.sdk.entity.Config;
import com.ixnevio.sdk.entity.Product;
import com.ixnevio.sdk.entity.UserInfo;
import com.ixnevio.sdk.pay.GameCenterPay;
import com.ixnevio.sdk.utils.DialogManager;
import com.sylator.ggplay.xjqxzvn.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import stubserver.IxnevioPortal;

/** The ixnevio game-center SDK as a game drives it, against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {

	/** Where the SDK keeps its config (its saved users are in the app's own storage). */
	private static final File SDK_DIR = new File("/mnt/sdcard/ixnevio");

	/**
	 * Callback codes in arrival order; a copy-on-write list tolerates waitFor conditions reading
	 * it while a callback appends.
	 */
	private final List<Integer> logins = new CopyOnWriteArrayList<>();
	private final List<Integer> logouts = new CopyOnWriteArrayList<>();
	private Application app;
	private Activity game;
	private IxnevioPortal portal;
	private SDKHelper sdk;

	/** A pay type as a game hands it to the SDK. */
	public static class GamePay implements GameCenterPay {
		/**
		 * The test registers only the class in payTypes and never holds the instance the SDK uses,
		 * so the paid product is exposed through a static field.
		 */
		static volatile Product paid;

		@Override
		public boolean pay(Activity context, Product product) {
			paid = product;
			return true;
		}

		@Override
		public String getPayType() {
			// The portal order must carry this value as pay_type, as payGetsOrderFromPortal
			// checks.
			return "7";
		}

		@Override
		public String getPayTypeName() {
			return "Game pay";
		}
	}

	@Before
	public void setUp() throws Exception {
		// server() starts the shared server once and sets it as proxy on every call, so the SDK's
		// portal requests reach it.
		portal = TestSupport.server().portal;
		// Releasing first clears anything a previous test left in the static state, before any new
		// activity or SDK is built.
		release();
		app = RuntimeEnvironment.getApplication();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// init takes the game activity, so it must be set up first.
		start();
	}

	@After
	public void tearDown() throws Exception {
		release();
	}

	/** A fresh SDK, as the game's activity starts it. */
	private void start() {
		SDKHelper.init(game);
		sdk = SDKHelper.getInstance();
		// Each code is appended; tests compare whole lists, e.g. "[1, 1, 1]" after three good
		// logins.
		sdk.setOnLoginListener(logins::add);
		sdk.setOnLogoutListener(logouts::add);
	}

	private void release() throws Exception {
		// The singleton sits in a private static field; nulling it by reflection lets the next
		// init build a fresh helper.
		Field instance = SDKHelper.class.getDeclaredField("sdkHelper");
		instance.setAccessible(true);
		instance.set(null, null);
		Config.free();
		UserInfo.free();
		DialogManager.free();
		GameCenterPay.payTypes.clear();
		GamePay.paid = null;
		// Deleting the SDK directory removes saved config, so a remembered login cannot carry into
		// the next test.
		delete(SDK_DIR);
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion; the
		// delete result is ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** The activity the SDK asked to start, created with its real views. */
	private <T extends Activity> T launched(Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each call consumes one recorded
		// start.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building from the SDK's own intent keeps its extras; setup runs create, start and resume
		// so findViewById works.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void toast(String text) throws Exception {
		// showedToast matches any toast shown so far, not just the latest, so a toast raised after
		// a background reply is found once the looper runs.
		waitFor(() -> ShadowToast.showedToast(text));
	}

	private ContainerActivity loginScreen() {
		sdk.toLogin();
		return launched(ContainerActivity.class);
	}

	/** Logs the account in through the login screen. */
	private void login(String email, String password, boolean remember) throws Exception {
		ContainerActivity a = loginScreen();
		type(a, R.id.ixnevio_login_account_edt, email);
		type(a, R.id.ixnevio_login_password_edt, password);
		((CheckBox) a.findViewById(R.id.ixnevio_login_remember_chk)).setChecked(remember);
		// Counting from the current size lets login run after earlier logins, as in
		// rememberedLoginSkipsScreen.
		int before = logins.size();
		tap(a, R.id.ixnevio_login_login_btn);
		waitFor(() -> logins.size() > before);
		// Code 1 is a successful login; quickLoginUsesDeviceAccount sees -1 when the account is
		// unknown.
		assertEquals(1, (int) logins.get(before));
		assertTrue(a.isFinishing());
	}

	private boolean requested(String path, String part) throws Exception {
		// Each log line is one request; the path picks the endpoint and the fragment checks
		// something like the base URL or a parameter.
		for (String line : TestSupport.server().log()) {
			if (line.contains("/index.php/phonesdk/" + path) && line.contains(part)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void loginScreenReachesPortalAndSavesUser() throws Exception {
		portal.account("ann@mail.example", "secret1", "Ann");
		ContainerActivity a = loginScreen();
		assertTrue(a.findViewById(R.id.ixnevio_login_login_btn).isShown());
		type(a, R.id.ixnevio_login_account_edt, "ann@mail.example");
		type(a, R.id.ixnevio_login_password_edt, "wrong");
		// A wrong password only raises a toast: the screen stays open, no callback fires and the
		// SDK stays logged out.
		tap(a, R.id.ixnevio_login_login_btn);
		toast("用户名或密码错误");
		assertFalse(a.isFinishing());
		assertTrue(logins.isEmpty());
		assertFalse(sdk.isLogin());

		type(a, R.id.ixnevio_login_password_edt, "secret1");
		tap(a, R.id.ixnevio_login_login_btn);
		waitFor(() -> logins.size() == 1);
		assertEquals(1, (int) logins.get(0));
		assertTrue(a.isFinishing());
		assertTrue(sdk.isLogin());
		assertEquals("Ann", UserInfo.getInstance().getNickName());

		// The login request used the portal's https base URL and reached the server through the
		// proxy.
		assertTrue(requested("login", "https://www.sdk-portal.example/"));

		// saved in the app's own storage, not on the shared card: read back as the SDK does
		assertFalse(new File(SDK_DIR, "config/userinfo/ixnevio_user_info_common").exists());
		// Freeing and re-initialising with the file name reads the user back from storage, not
		// from memory.
		UserInfo.free();
		UserInfo.init(app, 0, "ixnevio_user_info_common");
		assertEquals("ann@mail.example", UserInfo.getInstance().getEmail());
		assertEquals("secret1", UserInfo.getInstance().getPassword());

		// a login answer that lacks a field still leaves a usable user under its file name
		UserInfo.init(app, "secret1", new JSONObject("{\"status\":1}"), "ixnevio_user_info_common");
		// A reply with only status still gives user type 1.
		assertEquals(1, UserInfo.getInstance().getUserType());
	}

	@Test
	public void registerFromLoginView() throws Exception {
		portal.account("taken@mail.example", "pw0001", "Taken");
		ContainerActivity a = loginScreen();
		// The register view replaces the login view inside the same activity, so nothing new is
		// launched.
		tap(a, R.id.ixnevio_login_register_btn);
		assertTrue(a.findViewById(R.id.ixnevio_register_register_btn).isShown());
		type(a, R.id.ixnevio_register_account_edt, "bob@mail.example");
		type(a, R.id.ixnevio_register_password_edt, "pw1234");
		type(a, R.id.ixnevio_register_re_password_edt, "pw9999");
		tap(a, R.id.ixnevio_register_register_btn);
		// These checks run before any request, so the latest toast can be read at once without
		// waiting.
		assertEquals("是否同意Sampleplay用户服务协议?", ShadowToast.getTextOfLatestToast());

		((CheckBox) a.findViewById(R.id.ixnevio_register_agree_chk)).setChecked(true);
		tap(a, R.id.ixnevio_register_register_btn);
		assertEquals("请再次确认密码!", ShadowToast.getTextOfLatestToast());
		// The mismatched repeat password is refused on the device; no register request for this
		// account reaches the portal.
		assertFalse(requested("register", "bob@mail.example"));

		type(a, R.id.ixnevio_register_account_edt, "taken@mail.example");
		type(a, R.id.ixnevio_register_re_password_edt, "pw1234");
		tap(a, R.id.ixnevio_register_register_btn);
		toast("用户名已被占用");
		// A taken name fails at the portal and leaves the existing account's password untouched.
		assertEquals("pw0001", portal.password("taken@mail.example"));

		type(a, R.id.ixnevio_register_account_edt, "bob@mail.example");
		tap(a, R.id.ixnevio_register_register_btn);
		// A successful registration also logs the user in and fires the login listener.
		waitFor(() -> logins.size() == 1);
		assertTrue(a.isFinishing());
		assertEquals("pw1234", portal.password("bob@mail.example"));
		assertEquals("bob@mail.example", UserInfo.getInstance().getEmail());
	}

	@Test
	public void rememberedLoginSkipsScreen() throws Exception {
		portal.account("carl@mail.example", "pw4321", "Carl");
		login("carl@mail.example", "pw4321", true);

		// the game starts again
		SDKHelper.free();
		start();
		// With remember set, toLogin logs in from saved data alone: a second callback and no
		// started activity.
		sdk.toLogin();
		waitFor(() -> logins.size() == 2);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("carl@mail.example", UserInfo.getInstance().getEmail());

		UserInfo.free();
		// quickLogin works even after UserInfo is freed, giving a third code of 1.
		sdk.quickLogin();
		waitFor(() -> logins.size() == 3);
		assertEquals(1, UserInfo.getInstance().getUserType());
		assertEquals("[1, 1, 1]", logins.toString());
	}

	@Test
	public void centerShowsUserAndLogsOut() throws Exception {
		sdk.toCenter();
		// Before any login toCenter starts no activity.
		assertNull(shadowOf(app).getNextStartedActivity());

		portal.account("eve@mail.example", "pw6666", "Eve");
		login("eve@mail.example", "pw6666", true);
		sdk.toCenter();
		ContainerActivity a = launched(ContainerActivity.class);
		TextView name = a.findViewById(R.id.ixnevio_center_account_txt);
		TextView mail = a.findViewById(R.id.ixnevio_center_mail_txt);
		// The mail field fills in after the center's reply arrives, so the test waits on it before
		// reading the name.
		waitFor(() -> "eve@mail.example".equals(mail.getText().toString()));
		assertEquals("Eve", name.getText().toString());

		tap(a, R.id.ixnevio_center_logout_btn);
		// Logging out from the center reports code 1, closes the screen and clears the remember
		// flag.
		waitFor(() -> logouts.size() == 1);
		assertEquals(1, (int) logouts.get(0));
		assertTrue(a.isFinishing());
		assertFalse(sdk.isLogin());
		assertFalse(Config.getInstance().isRemember());
	}

	@Test
	public void centerHidesNoNameNickname() throws Exception {
		portal.account("fay@mail.example", "pw7777", "no-name");
		login("fay@mail.example", "pw7777", false);
		sdk.toCenter();
		ContainerActivity a = launched(ContainerActivity.class);
		TextView mail = a.findViewById(R.id.ixnevio_center_mail_txt);
		waitFor(() -> "fay@mail.example".equals(mail.getText().toString()));
		// A nickname of "no-name" is shown as empty text.
		assertEquals("", ((TextView) a.findViewById(R.id.ixnevio_center_account_txt)).getText().toString());
	}

	@Test
	public void changePassword() throws Exception {
		portal.account("gus@mail.example", "old123", "Gus");
		login("gus@mail.example", "old123", true);
		sdk.toChangePW();
		ChangePW a = launched(ChangePW.class);

		type(a, R.id.ixnevio_pw_old_edt, "old123");
		type(a, R.id.ixnevio_pw_new_edt, "new123");
		type(a, R.id.ixnevio_pw_re_edt, "new124");
		tap(a, R.id.ixnevio_pw_ok_btn);
		// Mismatched new entries, and below a new password equal to the old, are refused locally
		// with a toast and no wait.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

		type(a, R.id.ixnevio_pw_new_edt, "old123");
		type(a, R.id.ixnevio_pw_re_edt, "old123");
		tap(a, R.id.ixnevio_pw_ok_btn);
		assertEquals("密码为空或者新旧密码相同", ShadowToast.getTextOfLatestToast());

		type(a, R.id.ixnevio_pw_old_edt, "bad123");
		type(a, R.id.ixnevio_pw_new_edt, "new123");
		type(a, R.id.ixnevio_pw_re_edt, "new123");
		tap(a, R.id.ixnevio_pw_ok_btn);
		toast("原始密码错误");
		// A wrong old password is refused by the portal, which keeps the stored password.
		assertEquals("old123", portal.password("gus@mail.example"));

		type(a, R.id.ixnevio_pw_old_edt, "old123");
		tap(a, R.id.ixnevio_pw_ok_btn);
		toast("密码修改成功");
		assertEquals("new123", portal.password("gus@mail.example"));
		assertTrue(requested("updatepassword", "https://www.sdk-portal.example/"));
		// The new password was also written to the saved user file.
		UserInfo.free();
		UserInfo.init(app, 0, "ixnevio_user_info_common");
		assertEquals("new123", UserInfo.getInstance().getPassword());
	}

	@Test
	public void payGetsOrderFromPortal() throws Exception {
		portal.account("hal@mail.example", "pw8888", "Hal");
		login("hal@mail.example", "pw8888", false);
		// A registered pay type becomes the first radio button and is checked by default.
		GameCenterPay.payTypes.add(GamePay.class);
		// As the order assertions show, the fourth argument becomes money and the last becomes
		// server_id.
		sdk.toPay(new Product("p1", "Gems", "100 gems", "9.99", "10", "", "1", "s1"));
		ContainerActivity a = launched(ContainerActivity.class);
		RadioGroup group = a.findViewById(R.id.ixnevio_pay_type_radiogroup);
		RadioButton radio = (RadioButton) group.getChildAt(0);
		assertEquals("Game pay", radio.getText().toString());
		assertTrue(radio.isChecked());
		assertEquals("hal@mail.example",
				((TextView) a.findViewById(R.id.ixnevio_pay_account_edt)).getText().toString());

		tap(a, R.id.ixnevio_pay_pay_btn);
		// Tapping pay gets an order from the portal first; the product GamePay receives carries
		// that order id.
		waitFor(() -> GamePay.paid != null);
		Map<String, String> order = portal.order(GamePay.paid.getOrder());
		assertEquals("9.99", order.get("money"));
		assertEquals("7", order.get("pay_type"));
		assertEquals("s1", order.get("server_id"));
	}

	@Test
	public void payWithoutPayTypeOrProductInfo() throws Exception {
		portal.account("ida@mail.example", "pw9999", "Ida");
		login("ida@mail.example", "pw9999", false);
		sdk.toPay(new Product("p2", "Gems", "", "1.99", "10", "", "1", "s1"));
		ContainerActivity a = launched(ContainerActivity.class);
		tap(a, R.id.ixnevio_pay_pay_btn);
		// With no pay type registered, pay stops at a toast.
		assertEquals("没有支付方式", ShadowToast.getTextOfLatestToast());

		GameCenterPay.payTypes.add(GamePay.class);
		// The fifth argument is empty here, "10" before, and that makes the product incomplete;
		// paid stays null, so GamePay was never called.
		sdk.toPay(new Product("p3", "Gems", "", "1.99", "", "", "1", "s1"));
		a = launched(ContainerActivity.class);
		tap(a, R.id.ixnevio_pay_pay_btn);
		assertEquals("商品信息不完整", ShadowToast.getTextOfLatestToast());
		assertNull(GamePay.paid);
	}

	@Test
	public void enterGameThenLogoutAndFree() throws Exception {
		portal.account("jon@mail.example", "pw1111", "Jon");
		login("jon@mail.example", "pw1111", true);
		String userId = UserInfo.getInstance().getUserId();
		sdk.enterGame("s9");
		// The entergame request is sent in the background and logged with server and user id, so
		// the test polls the log.
		waitFor(() -> requested("entergame", "server_id=s9, user_id=" + userId));

		sdk.logout(null);
		// logout reports to the listener at once; no waiting is needed before these checks.
		assertEquals("[1]", logouts.toString());
		assertFalse(sdk.isLogin());
		assertFalse(Config.getInstance().isRemember());
		SDKHelper.free();
		assertNull(SDKHelper.getInstance());
		// free drops both the helper and the Config singleton.
		assertNull(Config.getInstance());
	}

	@Test
	public void portalStatusesShownOnLoginScreen() throws Exception {
		portal.account("kim@mail.example", "pw2222", "Kim");
		// A disabled account is refused at login with its own toast.
		portal.disable("kim@mail.example");
		ContainerActivity a = loginScreen();
		type(a, R.id.ixnevio_login_account_edt, "kim@mail.example");
		type(a, R.id.ixnevio_login_password_edt, "pw2222");
		tap(a, R.id.ixnevio_login_login_btn);
		toast("账号已被禁用");

		// The register view, with empty fields and only the agreement ticked, also ends in an
		// error toast and no login.
		tap(a, R.id.ixnevio_login_register_btn);
		((CheckBox) a.findViewById(R.id.ixnevio_register_agree_chk)).setChecked(true);
		tap(a, R.id.ixnevio_register_register_btn);
		toast("用户名或密码不合法");
		assertTrue(logins.isEmpty());
		assertFalse(a.isFinishing());
	}

	@Test
	public void quickLoginUsesDeviceAccount() throws Exception {
		// no such account on the portal: shown, and the game hears of it
		sdk.quickLogin();
		toast("用户名或密码错误");
		// The failed quick login still reaches the listener, with code -1.
		assertEquals("[-1]", logins.toString());
		logins.clear();

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
		// The device account is named by ANDROID_ID; its password is the first 8 hex digits of
		// that id's MD5, zero-padded to 32 digits by %032x.
		String md5 = String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest("device42".getBytes("UTF-8"))));
		portal.account("device42", md5.substring(0, 8), "Device");
		sdk.quickLogin();
		waitFor(() -> logins.size() == 1);
		// A device login gives user type -1.
		assertEquals(-1, UserInfo.getInstance().getUserType());

		// the device password is filled in until it has been changed once
		sdk.toChangePW();
		ChangePW a = launched(ChangePW.class);
		assertEquals(md5.substring(0, 8),
				((EditText) a.findViewById(R.id.ixnevio_pw_old_edt)).getText().toString());
	}
}
