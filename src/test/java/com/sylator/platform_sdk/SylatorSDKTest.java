/*
 * Runs the SDK singleton's account commands through requestCommand against a shared test server,
 * and checks both what the callback heard and what the server logged or stored. setUp resets the
 * server's platform state, seeds the account alice/secret1 and notes how long the server log
 * already is, so requestsTo counts only this test's requests. Most tests call
 * TestSupport.initSylator first, because requestCommand refuses commands until the SDK is
 * initialized. Private fields of the singleton are overwritten by reflection to model an
 * uninitialized SDK or an empty in-memory login.
 */
package com.sylator.platform_sdk;

import static com.sylator.ggplay.xjqxzvn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;

import com.sylator.ggplay.xjqxzvn.TestSupport;
import com.sylator.ggplay.xjqxzvn.TestSupport.Heard;
import com.sylator.global_data_cache.GlobalDataCacheForNeedSaveToDisk;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.UserVerify.SylatorUserVerifyRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.SylatorTryGameLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.SylatorLogoutRequestBean;
import com.sylator.toolutils.MD5Util;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.SylatorPlatform;

/** The Sylator SDK's account jobs, as a game calls them, against the stand-in platform. */
@RunWith(RobolectricTestRunner.class)
public class SylatorSDKTest {

	private Application app;
	private SylatorPlatform platform;
	/**
	 * Length of the server log when setUp ran. The log is read through TestSupport.server() and
	 * may already hold entries, so requestsTo skips everything before this index.
	 */
	private int logStart;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		platform = TestSupport.server().sylator;
		// Reset comes before addUser so that every test starts from the same single known account.
		platform.reset();
		platform.addUser("alice", "secret1");
		logStart = TestSupport.server().log().size();
	}

	/**
	 * Sends the bean through the singleton and blocks in waitFor until the callback reports done,
	 * then hands back the Heard with either result or error set. T is unchecked, so the caller's
	 * expected type decides the cast.
	 */
	private <T> Heard<T> request(Object requestBean) throws Exception {
		Heard<T> heard = new Heard<>();
		SylatorSDK.getInstance.requestCommand(app, requestBean, heard);
		waitFor(heard::done);
		return heard;
	}

	private SylatorLoginRespondBean login(String username, String password) throws Exception {
		Heard<SylatorLoginRespondBean> heard = request(new SylatorLoginRequestBean(username, password));
		// The assertion message is the error's string form, so a failed login shows the server's
		// error instead of a bare null check.
		assertNull(String.valueOf(heard.error), heard.error);
		return heard.result;
	}

	private long requestsTo(String path) throws Exception {
		List<String> log = TestSupport.server().log();
		// Matches path + "?" anywhere in a line, so a partial path such as "/api/login" counts
		// query-string requests to that endpoint but not to a longer path that shares the prefix,
		// e.g. "/api/loginX?...".
		return log.subList(logStart, log.size()).stream().filter(line -> line.contains(path + "?")).count();
	}

	/**
	 * Writes a private field of the singleton by reflection. It throws NoSuchFieldException if the
	 * field is renamed.
	 */
	private static void setSdkField(String name, Object value) throws Exception {
		Field field = SylatorSDK.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(SylatorSDK.getInstance, value);
	}

	private Bundle metaData() {
		// Returns the live meta-data Bundle from Robolectric's mutable package info, so edits made
		// here are what a later initSDK reads.
		return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
	}

	@Test
	public void initSdkReadsManifestAndFailsOnMissingKey() throws Exception {
		assertEquals("SDK initialized", TestSupport.initSylator());

		// With the flag cleared, the refusal is read straight after requestCommand without
		// waiting, so it is expected to be reported before the call returns.
		setSdkField("isInitialized", false);
		Heard<SylatorLoginRespondBean> early = new Heard<>();
		SylatorSDK.getInstance.requestCommand(app, new SylatorLoginRequestBean("alice", "secret1"), early);
		assertEquals("The SDK has not been initialized", early.error.getMsg());

		// Removing one required key makes initSDK return false at once and then report code -100
		// through the callback. The regex allows an optional space before the key name.
		metaData().remove("Sylator.isShowReChargeCenter");
		Heard<String> init = new Heard<>();
		assertFalse(SylatorSDK.getInstance.initSDK(app, init));
		waitFor(init::done);
		assertEquals(-100, init.error.getCode());
		assertTrue(init.error.getMsg(), init.error.getMsg().matches("SDK key parameter missing: ?Sylator\\.isShowReChargeCenter"));
	}

	@Test
	public void debugModelTalksToTheSandboxHost() throws Exception {
		// Set before init, because the debug flag selects the host while the SDK initializes. Only
		// the last log entry is checked, which is the login just made.
		metaData().putBoolean("Sylator.isDebugModel", true);
		TestSupport.initSylator();
		login("alice", "secret1");
		List<String> log = TestSupport.server().log();
		assertTrue(log.get(log.size() - 1).startsWith("https://sandbox.sylator.example/api/login?"));
	}

	@Test
	public void loginIsCachedAndRestoredByTheNextInit() throws Exception {
		TestSupport.initSylator();
		SylatorLoginRespondBean user = login("alice", "secret1");
		assertEquals("alice", user.getUname());
		assertEquals(user.getToken(), SylatorSDK.getInstance.getUserLoginInfo().getToken());
		assertEquals(1, requestsTo("https://sdk.sylator.example/api/login"));

		// Clearing the in-memory login and initializing again must restore the same uid and token,
		// which can only come from what the earlier login saved.
		setSdkField("userLoginInfo", null);
		TestSupport.initSylator();
		assertEquals(user.getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUid());
		assertEquals(user.getToken(), SylatorSDK.getInstance.getUserLoginInfo().getToken());
	}

	@Test
	public void loginFailuresCarryTheirCodes() throws Exception {
		TestSupport.initSylator();
		// A password containing '#' is refused locally with -102, and the zero count below shows
		// that no login request went out.
		Heard<SylatorLoginRespondBean> illegal = request(new SylatorLoginRequestBean("alice", "sec#ret"));
		assertEquals(-102, illegal.error.getCode());
		assertEquals(0, requestsTo("/api/login"));

		Heard<SylatorLoginRespondBean> wrong = request(new SylatorLoginRequestBean("alice", "nope12"));
		assertEquals(SylatorPlatform.WRONG_PASSWORD, wrong.error.getCode());
		assertEquals("wrong password", wrong.error.getMsg());
		Heard<SylatorLoginRespondBean> unknown = request(new SylatorLoginRequestBean("nobody", "nope12"));
		assertEquals(SylatorPlatform.USER_NOT_FOUND, unknown.error.getCode());
		// Neither failed attempt may leave a current user behind.
		assertNull(SylatorSDK.getInstance.getUserLoginInfo());
	}

	@Test
	public void registerLogsInAndATakenNameFails() throws Exception {
		TestSupport.initSylator();
		// A successful register both returns the new user and makes it current. The server then
		// holds the given password for it.
		Heard<SylatorLoginRespondBean> ok = request(new SylatorRegisterRequestBean("bob", "pw1234", "bob@mail.example"));
		assertEquals("bob", ok.result.getUname());
		assertEquals("bob", SylatorSDK.getInstance.getUserLoginInfo().getUname());
		assertTrue(platform.passwordIs("bob", "pw1234"));

		Heard<SylatorLoginRespondBean> taken = request(new SylatorRegisterRequestBean("bob", "pw9999", "b2@mail.example"));
		assertEquals(SylatorPlatform.NAME_TAKEN, taken.error.getCode());
		assertEquals("username already taken", taken.error.getMsg());
	}

	@Test
	public void guestLoginRegistersTheDeviceOnceThenBinds() throws Exception {
		// A fixed ANDROID_ID makes the guest username the same on every run, so it can be read
		// before the first guest login.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		TestSupport.initSylator();
		String guest = ToolsFunctionForThisProgect.getTryAccountUsername();

		Heard<SylatorLoginRespondBean> first = request(new SylatorTryGameLoginRequestBean());
		assertEquals(guest, first.result.getUname());
		// The first guest login registers the device account and then logs in. The second only
		// logs in, so register stays at 1 while login reaches 2.
		assertEquals(1, requestsTo("/api/register"));
		Heard<SylatorLoginRespondBean> second = request(new SylatorTryGameLoginRequestBean());
		assertEquals(first.result.getUid(), second.result.getUid());
		assertEquals(1, requestsTo("/api/register"));
		assertEquals(2, requestsTo("/api/login"));

		// Binding turns the guest account into a named one with the same uid. The guest name no
		// longer exists on the server afterwards.
		Heard<SylatorLoginRespondBean> bound = request(new SylatorTryGameUserBindRequestBean("carol", "pw5678", "carol@mail.example"));
		assertEquals("carol", bound.result.getUname());
		assertEquals(first.result.getUid(), bound.result.getUid());
		assertEquals("carol", SylatorSDK.getInstance.getUserLoginInfo().getUname());
		assertFalse(platform.hasUser(guest));
		assertTrue(platform.passwordIs("carol", "pw5678"));

		// the well-known default ANDROID_ID, in a game that does not ask for the phone state: an id of its own, kept
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Only INTERNET is listed in the requested permissions, so the id derivation cannot take
		// the phone-state route.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
				new String[] { Manifest.permission.INTERNET };
		String own = ToolsFunctionForThisProgect.getTryAccountUsername();
		// The generated name must not be the MD5 of that id with "@mobile", and a second call must
		// return the same name, so the generated id is kept between calls.
		assertNotEquals(MD5Util.getMD5String("9774d56d682e549c") + "@mobile", own);
		assertEquals(own, ToolsFunctionForThisProgect.getTryAccountUsername());
	}

	@Test
	public void changeAndForgotPassword() throws Exception {
		TestSupport.initSylator();
		login("alice", "secret1");
		// A wrong old password is refused with WRONG_PASSWORD. After a successful change the old
		// password no longer logs in, while the new one does.
		Heard<Object> wrongOld = request(new SylatorChangePasswordRequestBean("bad123", "newpass1"));
		assertEquals(SylatorPlatform.WRONG_PASSWORD, wrongOld.error.getCode());
		Heard<Object> changed = request(new SylatorChangePasswordRequestBean("secret1", "newpass1"));
		assertNull(changed.error);
		assertEquals(SylatorPlatform.WRONG_PASSWORD, this.<Object>request(new SylatorLoginRequestBean("alice", "secret1")).error.getCode());
		login("alice", "newpass1");

		assertNull(request(new SylatorForgotPasswordRequestBean("alice")).error);
		// Forgot-password succeeds for an existing name and reports USER_NOT_FOUND for an unknown
		// one.
		assertEquals(SylatorPlatform.USER_NOT_FOUND, request(new SylatorForgotPasswordRequestBean("nobody")).error.getCode());
	}

	@Test
	public void userVerifyOrderSignatureAndLogout() throws Exception {
		TestSupport.initSylator();
		SylatorLoginRespondBean user = login("alice", "secret1");
		// Verification passes with the login's real token and fails with TOKEN_INVALID for any
		// other token.
		assertNull(request(new SylatorUserVerifyRequestBean("1001", user.getUid(), "alice", user.getToken())).error);
		assertEquals(SylatorPlatform.TOKEN_INVALID,
				request(new SylatorUserVerifyRequestBean("1001", user.getUid(), "alice", "forged")).error.getCode());

		SylatorGetOrderSignatureRequestBean order = new SylatorGetOrderSignatureRequestBean("mol_pin", "P-7", "gems", "s1");
		Heard<SylatorGetOrderSignatureRespondBean> signed = request(order);
		// The server's recorded order holds uid and token even though the bean never carried them,
		// so the SDK fills them in from the current login.
		Map<String, String> received = platform.orders().get(0);
		assertEquals(received.get("sylatorOrderID"), signed.result.getSylatorOrderID());
		assertEquals("P-7", received.get("partenerOrderID"));
		assertEquals(user.getUid(), received.get("uid"));
		assertEquals(user.getToken(), received.get("token"));

		// Logout clears the login both in the singleton and in the disk cache.
		assertNull(request(new SylatorLogoutRequestBean()).error);
		assertNull(SylatorSDK.getInstance.getUserLoginInfo());
		assertNull(GlobalDataCacheForNeedSaveToDisk.getUserLoginInfo());
		// Without a login the same order bean is refused locally; the request count stays at 1
		// from the earlier signed order.
		Heard<SylatorGetOrderSignatureRespondBean> refused = request(order);
		assertEquals("Log in before asking for an order signature", refused.error.getMsg());
		assertEquals(1, requestsTo("/api/getOrderSignature"));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, ?> savedPayments() throws Exception {
		String data = ToolsFunctionForThisProgect.readData("payment");
		if (data.isEmpty()) {
			return java.util.Collections.emptyMap();
		}
		return (Map<String, ?>) new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP))).readObject();
	}

	@Test
	public void failedPaymentReportIsSavedAndResent() throws Exception {
		// Storage is marked as mounted before any payment report is attempted, so the save path
		// sees it as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.initSylator();
		SylatorLoginRespondBean user = login("alice", "secret1");
		SylatorPaymentCallBackRequestBean report = new SylatorPaymentCallBackRequestBean(user.getUid(), "alice",
				"dHgtMQ==", "tx-1", "gem10", "1", "SY77", "P-7", "2.99", "USD");

		// With the server failing reports, the callback hears PAYMENT_REPORT_FAILED and the report
		// stays saved under its order id SY77.
		platform.setFailPaymentReport(true);
		Heard<Object> failed = request(report);
		assertEquals(SylatorPlatform.PAYMENT_REPORT_FAILED, failed.error.getCode());
		assertTrue(savedPayments().containsKey("SY77"));

		platform.setFailPaymentReport(false);
		// Resending from the store is asynchronous, so the test waits until the store is empty.
		// Then exactly one report has arrived, with the fields the bean carried.
		GlobalDataCacheForNeedSaveToDisk.processPaymentFromDeviceFileSystem();
		waitFor(() -> savedPayments().isEmpty());
		assertEquals(1, platform.paymentReports().size());
		Map<String, String> sent = platform.paymentReports().get(0);
		assertEquals("SY77", sent.get("sylatorOrderID"));
		assertEquals("tx-1", sent.get("transactionId"));
		assertEquals("USD", sent.get("currency"));
	}

	@Test
	public void roleLevelChangeReachesTheServer() throws Exception {
		TestSupport.initSylator();
		login("alice", "secret1");
		// traceRoleLevelChanged returns before the server hears it. The server records server,
		// role and level joined by colons, e.g. "s1:r9:20".
		SylatorSDK.getInstance.traceRoleLevelChanged("s1", "r9", 20);
		waitFor(() -> !platform.roleLevels().isEmpty());
		assertEquals("s1:r9:20", platform.roleLevels().get(0));
	}
}
