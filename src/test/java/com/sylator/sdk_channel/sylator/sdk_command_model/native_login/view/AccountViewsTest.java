/*
 * Tests three native-login views built directly on a game activity, each given an interface
 * implementation that appends what it receives to the heard list. Fields are filled with type and
 * buttons pressed with tap, which returns the toast the press showed, so validation messages can
 * be compared with string resources. Views that show the account name need a current user, which
 * FacebookTest.loginWithFacebook provides; tearDown clears the static sign-in account that it
 * sets.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view;

import static com.sylator.ggplay.xjqxzvn.TestSupport.initSylator;
import static com.sylator.ggplay.xjqxzvn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.sylator.R;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.FBActivity;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.FacebookTest;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView.BindAccountView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView.IBindAccount;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView.ChangePasswordView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView.IChangePassword;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView.ITransitBeforeEnteringGame;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView.TransitBeforeEnteringGameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountViewsTest {

	private Activity game;
	/** What the game's interface heard, in order. */
	private final List<Object> heard = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		initSylator();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		LoginManager.setSignInAccount(null);
	}

	/**
	 * Throws ClassCastException if the id is not an EditText.
	 */
	private void type(View view, int id, String text) {
		((EditText) view.findViewById(id)).setText(text);
	}

	/** Taps the view and returns the toast it showed (null: none). */
	private String tap(View view, int id) {
		// Resetting first keeps an earlier toast from being returned as this tap's result.
		ShadowToast.reset();
		view.findViewById(id).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void transitViewShowsTheAccountAndCallsTheGameOnEachTap() throws Exception {
		FacebookTest.loginWithFacebook(game, "555");
		TransitBeforeEnteringGameView view = new TransitBeforeEnteringGameView(game, new ITransitBeforeEnteringGame() {
			public void changeAccount() { heard.add("changeAccount"); }
			public void facebookShare() { heard.add("facebookShare"); }
			public void bindAccount() { heard.add("bindAccount"); }
			public void changePassword() { heard.add("changePassword"); }
		});
		view.show();

		// The account label is the accountUname string, a newline and the current username.
		assertEquals(game.getString(R.string.accountUname) + "\n555@facebook",
				((TextView) view.findViewById(R.id.account_textView)).getText().toString());
		// The bind entry starts INVISIBLE, not GONE. setShowBindAccount(true) only takes effect on
		// the next show().
		assertEquals(View.INVISIBLE, view.findViewById(R.id.bind_account_textView).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.change_password_textView).getVisibility());
		view.setShowBindAccount(true);
		view.show();
		assertEquals(View.VISIBLE, view.findViewById(R.id.bind_account_textView).getVisibility());

		// The list records the taps in the order they were made; facebookShare is never tapped.
		tap(view, R.id.bind_account_textView);
		tap(view, R.id.change_password_textView);
		tap(view, R.id.change_account_textView);
		assertEquals("[bindAccount, changePassword, changeAccount]", heard.toString());
	}

	@Test
	public void bindViewRefusesEmptyFieldsAndMismatchedPasswords() throws Exception {
		BindAccountView view = new BindAccountView(game, new IBindAccount() {
			public void cancel() { heard.add("cancel"); }
			public void submitBind(SylatorTryGameUserBindRequestBean request) { heard.add(request); }
		});

		// Checks run in this order: username, email, password, then the two passwords matching.
		// Each failure only toasts and never calls submitBind.
		assertEquals(game.getString(R.string.toast_username_not_be_empty), tap(view, R.id.submit_bind_textView));
		type(view, R.id.bind_account_username_editText, "hero");
		assertEquals(game.getString(R.string.toast_email_not_be_empty), tap(view, R.id.submit_bind_textView));
		type(view, R.id.bind_account_email_editText, "hero@example.com");
		assertEquals(game.getString(R.string.toast_password_not_be_empty), tap(view, R.id.submit_bind_textView));
		type(view, R.id.bind_account_psw_editText, "secret1");
		type(view, R.id.bind_account_check_psw_editText, "secret2");
		assertEquals(game.getString(R.string.toast_enter_different_password_twice), tap(view, R.id.submit_bind_textView));
		assertTrue(heard.isEmpty());

		type(view, R.id.bind_account_check_psw_editText, "secret1");
		// A valid form shows no toast and passes a bind bean built from the three fields.
		assertEquals(null, tap(view, R.id.submit_bind_textView));
		tap(view, R.id.cancel_bind_textView);
		SylatorTryGameUserBindRequestBean bind = (SylatorTryGameUserBindRequestBean) heard.get(0);
		assertEquals("hero|secret1|hero@example.com", bind.getFormalUsername() + "|" + bind.getFormalPassword() + "|" + bind.getEmail());
		assertEquals("cancel", heard.get(1));
	}

	@Test
	public void bindViewBindsTheFacebookAccountOrShowsWhyNot() throws Exception {
		BindAccountView view = new BindAccountView(game, new IBindAccount() {
			public void cancel() { heard.add("cancel"); }
			public void submitBind(SylatorTryGameUserBindRequestBean request) { heard.add(request); }
		});

		// With no signed-in account the Facebook bind toasts user-canceled and submits nothing.
		LoginManager.setSignInAccount(null);
		view.findViewById(R.id.facebook_bind_textView).performClick();
		// The view starts FBActivity, which the test builds from the started intent as the system
		// would.
		Robolectric.buildActivity(FBActivity.class, FacebookTest.nextStarted(FBActivity.class)).setup();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(game.getString(R.string.toast_user_canceled), ShadowToast.getTextOfLatestToast());
		assertTrue(heard.isEmpty());

		LoginManager.setSignInAccount(new AccessToken("fb-token", "fb-app", "777"));
		view.findViewById(R.id.facebook_bind_textView).performClick();
		Robolectric.buildActivity(FBActivity.class, FacebookTest.nextStarted(FBActivity.class)).setup();
		waitFor(() -> !heard.isEmpty());
		SylatorTryGameUserBindRequestBean bind = (SylatorTryGameUserBindRequestBean) heard.get(0);
		// A Facebook bind submits uid + "@facebook" as the username and a fixed email.
		assertEquals("777@facebook", bind.getFormalUsername());
		assertEquals("facebookuser@facebook.com", bind.getEmail());
	}

	@Test
	public void changePasswordViewRefusesEmptyFields() throws Exception {
		// A current user is needed because the view shows the account name.
		FacebookTest.loginWithFacebook(game, "556");
		ChangePasswordView view = new ChangePasswordView(game, new IChangePassword() {
			public void cancel() { heard.add("cancel"); }
			public void submitChange(SylatorChangePasswordRequestBean request) { heard.add(request); }
		});
		view.show();
		assertEquals("556@facebook", ((TextView) view.findViewById(R.id.change_psw_account_textView)).getText().toString());

		// The old password is checked before the new one, and neither failure reaches
		// submitChange.
		assertEquals(game.getString(R.string.toast_previous_password_cannot_be_empty), tap(view, R.id.submit_change_textView));
		type(view, R.id.change_psw_old_editText, "old1");
		assertEquals(game.getString(R.string.toast_new_password_cannot_be_empty), tap(view, R.id.submit_change_textView));
		assertTrue(heard.isEmpty());

		type(view, R.id.change_psw_new_editText, "new2");
		assertEquals(null, tap(view, R.id.submit_change_textView));
		tap(view, R.id.cancel_change_textView);
		SylatorChangePasswordRequestBean change = (SylatorChangePasswordRequestBean) heard.get(0);
		assertEquals("old1|new2", change.getOldpassword() + "|" + change.getNewpassword());
		assertEquals("cancel", heard.get(1));
	}
}
