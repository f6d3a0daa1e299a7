/*
 * Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager (called members only),
 * playing the Facebook sign-in service: every login is cancelled by the user, unless a test
 * handed it the account that signs in with setSignInAccount.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

	private static LoginManager instance;
	private static volatile AccessToken signInAccount;

	private FacebookCallback<LoginResult> callback;

	LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/** Stand-in only: the account the next logins answer with; null = the user cancels. */
	public static void setSignInAccount(AccessToken accessToken) {
		signInAccount = accessToken;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logOut() {
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		final FacebookCallback<LoginResult> answerTo = callback;
		final AccessToken accessToken = signInAccount;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answerTo == null) {
					return;
				}
				if (accessToken == null) {
					answerTo.onCancel();
				} else {
					answerTo.onSuccess(new LoginResult(accessToken));
				}
			}
		});
	}
}
