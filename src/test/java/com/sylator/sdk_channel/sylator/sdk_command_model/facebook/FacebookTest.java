/*
 * Tests the Facebook login and share commands by playing the system's part. After requestCommand,
 * the started activity's intent is taken from the shadow application and the activity is built
 * with Robolectric. LoginManager.setSignInAccount and ShareButton.setShareResult set what the
 * sign-in and share services answer. They are static settings, so tearDown clears both to keep
 * tests independent. loginWithFacebook and nextStarted are public static so other test classes can
 * drive the same flow.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebook;

import static com.sylator.ggplay.xjqxzvn.TestSupport.initSylator;
import static com.sylator.ggplay.xjqxzvn.TestSupport.server;
import static com.sylator.ggplay.xjqxzvn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareButton;
import com.sylator.R;
import com.sylator.ggplay.xjqxzvn.TestSupport.Heard;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare.FBShareActivity;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare.SylatorFacebookShareRequestBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private Activity game;

	@Before
	public void setUp() throws Exception {
		initSylator();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// Both settings are static and outlive the test, so they are reset here.
		LoginManager.setSignInAccount(null);
		ShareButton.setShareResult(null);
	}

	/** The game's Facebook login, with the sign-in service answering for the user uid (null: cancelled). */
	public static Heard<SylatorLoginRespondBean> loginWithFacebook(Activity game, String uid) throws Exception {
		// The token is built as "fb-token-" + uid with that uid as the user id, e.g. uid
		// "100200300" gives "fb-token-100200300".
		LoginManager.setSignInAccount(uid == null ? null : new AccessToken("fb-token-" + uid, "fb-app", uid));
		Heard<SylatorLoginRespondBean> heard = new Heard<>();
		SylatorSDK.getInstance.requestCommand(game, new SylatorFacebookLoginRequestBean(), heard);
		// The login only moves on once FBActivity exists, so it is built from the started intent
		// before waiting on the callback.
		Activity facebook = Robolectric.buildActivity(FBActivity.class, nextStarted(FBActivity.class)).setup().get();
		waitFor(heard::done);
		// FBActivity finishes itself once it has reported the outcome.
		assertTrue(facebook.isFinishing());
		return heard;
	}

	/** Waits for the activity the command starts and returns its intent. */
	public static Intent nextStarted(Class<? extends Activity> activity) throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Polls until a start is queued, then removes it with getNextStartedActivity so the next
		// call sees the following start. The class name check catches a command that opened a
		// different screen.
		waitFor(() -> app.peekNextStartedActivity() != null);
		Intent intent = app.getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void facebookLoginReachesTheServerAndBecomesTheCurrentUser() throws Exception {
		Heard<SylatorLoginRespondBean> heard = loginWithFacebook(game, "100200300");

		assertNull(heard.error);
		// The SDK username is the Facebook uid with "@facebook" appended.
		assertEquals("100200300@facebook", heard.result.getUname());
		assertEquals("100200300@facebook", SylatorSDK.getInstance.getUserLoginInfo().getUname());
		// The newest log entry is the SDK's login request, carrying the facebook suffix and the
		// uid as JSON.
		String request = server().log().get(server().log().size() - 1);
		assertTrue(request, request.contains("suffix=facebook") && request.contains("\"uid\":\"100200300\""));

		// the screen made again by the system with no command waiting: the login still ends and the screen closes
		FBActivity.facebookCommand = null;
		LoginManager.setSignInAccount(new AccessToken("fb-token-1", "fb-app", "100200300"));
		Activity again = Robolectric.buildActivity(FBActivity.class).setup().get();
		waitFor(again::isFinishing);
	}

	@Test
	public void facebookLoginWithoutAnAccountIsCancelledByTheUser() throws Exception {
		Heard<SylatorLoginRespondBean> heard = loginWithFacebook(game, null);

		assertNull(heard.result);
		// With no account the command yields no result and the user-cancelled code.
		assertEquals(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), heard.error.getCode());
	}

	@Test
	public void facebookShareListsTheServersTasksAndReportsTheShare() throws Exception {
		// asked before any login: the tasks cannot be fetched, and the game hears why
		ReflectionHelpers.setField(SylatorSDK.getInstance, "userLoginInfo", null);
		Heard<SylatorLoginRespondBean> early = new Heard<>();
		SylatorSDK.getInstance.requestCommand(game, new SylatorFacebookShareRequestBean(), early);
		waitFor(early::done);
		assertEquals("Call GetShareTask before user login", early.error.getMsg());

		// A login is needed before the task list can be fetched.
		loginWithFacebook(game, "100200301");

		Heard<SylatorLoginRespondBean> cancelled = new Heard<>();
		SylatorSDK.getInstance.requestCommand(game, new SylatorFacebookShareRequestBean(), cancelled);
		FBShareActivity share = Robolectric.buildActivity(FBShareActivity.class, nextStarted(FBShareActivity.class)).setup().get();

		ListView list = (ListView) share.findViewById(R.id.fbshare_listView);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built through the adapter, and the test records title, info and which of
			// the like and share views are visible.
			View item = list.getAdapter().getView(i, null, list);
			shown.append(((TextView) item.findViewById(R.id.title)).getText()).append('|')
					.append(((TextView) item.findViewById(R.id.info)).getText()).append('|')
					.append(item.findViewById(R.id.item_like_view).getVisibility() == View.VISIBLE ? "like" : "-").append('|')
					.append(item.findViewById(R.id.item_share_view).getVisibility() == View.VISIBLE ? "share" : "-").append('\n');
		}
		// stubs/server/share_tasks.json: a page like task ("L") and a link share task
		assertEquals("Like our page|Like the game's page to get 10 gems|like|-\n"
				+ "Share the game|Share the game with your friends to get 20 gems|-|share\n", shown.toString());

		// the share service answers that the user cancelled: the game hears it and the screen closes
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_share_view).performClick();
		waitFor(cancelled::done);
		assertEquals(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), cancelled.error.getCode());
		assertTrue(share.isFinishing());

		// back on the task list: the game hears that the user cancelled
		Heard<SylatorLoginRespondBean> back = new Heard<>();
		SylatorSDK.getInstance.requestCommand(game, new SylatorFacebookShareRequestBean(), back);
		share = Robolectric.buildActivity(FBShareActivity.class, nextStarted(FBShareActivity.class)).setup().get();
		// The back key on the list is reported to the game as a user cancel, and the screen
		// finishes.
		share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(back::done);
		assertEquals(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), back.error.getCode());
		assertTrue(share.isFinishing());

		// A non-null Result makes the share succeed. The anonymous Heard records onSuccess in a
		// flag, and the test waits on that flag.
		ShareButton.setShareResult(new Sharer.Result());
		boolean[] shared = new boolean[1];
		SylatorSDK.getInstance.requestCommand(game, new SylatorFacebookShareRequestBean(), new Heard<SylatorLoginRespondBean>() {
			@Override
			public void onSuccess(SylatorLoginRespondBean result) {
				shared[0] = true;
			}
		});
		share = Robolectric.buildActivity(FBShareActivity.class, nextStarted(FBShareActivity.class)).setup().get();
		list = (ListView) share.findViewById(R.id.fbshare_listView);
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_share_view).performClick();
		waitFor(() -> shared[0]);
		assertTrue(share.isFinishing());
	}
}
