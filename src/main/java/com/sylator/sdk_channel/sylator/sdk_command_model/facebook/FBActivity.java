/*
 * Runs a Facebook login and turns its result into a platform login. FacebookCommand stores itself
 * in the static facebookCommand field and then starts this activity. onCreate registers a login
 * callback and starts the login flow, and the SDK's result comes back through onActivityResult
 * into the callback manager. On success the access token, user id and app id are sent to the
 * server as a third-party login, and the server's answer is passed to the command. Cancel, SDK
 * error and server failure are passed on as error beans, and the activity finishes itself on every
 * outcome.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin.SylatorThirdPartyLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.SimpleNetworkEngineSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FBActivity extends FragmentActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by FacebookCommand before it starts this activity. Every callback null-checks it, so a
     * result with no command only finishes the activity.
     */
    public static FacebookCommand facebookCommand;
    /**
     * Receives the results forwarded from onActivityResult and routes them to the callback
     * registered in onCreate.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialises the Facebook SDK before the login manager is fetched and used below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Must come before any content is added to the window.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        callbackManager = CallbackManager.Factory.create();
        loginManager = getLoginManager();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login has only succeeded at the SDK level here; the platform login still has
                // to pass on the server before the command hears of it.
                thirdPartyLogin(loginResult.getAccessToken().toString(),
                        loginResult.getAccessToken().getUserId(),
                        loginResult.getAccessToken().getApplicationId());
            }

            @Override
            public void onCancel() {
                if (facebookCommand != null) {
                    // A user cancel is reported with the user-canceled code and its standard
                    // message.
                    SylatorErrorBean failureBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
                    facebookCommand.onSdkFailure(TAG, failureBean);
                }
                FBActivity.this.finish();
            }

            @Override
            public void onError(FacebookException exception) {
                if (facebookCommand != null) {
                    // SDK errors use the channel SDK error code but carry the exception's own
                    // message.
                    SylatorErrorBean failureBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_Channel_Pay_SDK_Error.getCode(), exception.getMessage());
                    facebookCommand.onSdkFailure(TAG, failureBean);
                }
                FBActivity.this.finish();
            }

        });
        // Logging out first drops any current session, so the login flow starts from a signed-out
        // state.
        loginManager.logOut();
        // Starts the login flow asking only for the user_friends read permission; its result
        // arrives through onActivityResult.
        loginManager.logInWithReadPermissions(this, Arrays.asList("user_friends"));
    }

    private void clearPrevUsercache() {

        try {
            SylatorSDK sylatorSDK = SylatorSDK.getInstance;
            String userName = sylatorSDK.getUserLoginInfo().getUname();
            int index = userName.lastIndexOf("@facebook");
            if (index > 0) {
                String slot = userName.substring(0, index);
                String USER_INFO_CACHE_FORMAT = "userInfo";
                String userInfoKey = USER_INFO_CACHE_FORMAT + slot;
                Context context = sylatorSDK.getApplication();
                SharedPreferences preferences = context.getSharedPreferences("accessTokens", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(userInfoKey);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four values become a JSON object with the keys appid, uid, token and platform, where
     * platform is always "android". It is wrapped in a request bean tagged "facebook". The
     * listener forwards the server's login answer or error to the command and finishes the
     * activity either way.
     */
    private void thirdPartyLogin(String token, String uid, String appid) {
        Map<String, String> parms = Maps.newHashMap();
        parms.put("appid", appid);
        parms.put("uid", uid);
        parms.put("token", token);
        parms.put("platform", "android");

        JSONObject jsonObject = new JSONObject(parms);
        String params = jsonObject.toString();
        SylatorThirdPartyLoginRequestBean facebookLogin = new SylatorThirdPartyLoginRequestBean(params, "facebook");

        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(facebookLogin,
                new IRespondBeanAsyncResponseListener<SylatorLoginRespondBean>() {

                    @Override
                    public void onSuccess(SylatorLoginRespondBean respondBean) {

                        if (facebookCommand != null) {
                            facebookCommand.onSdkSuccess(respondBean);
                        }

                        FBActivity.this.finish();


                    }

                    @Override
                    public void onFailure(SylatorErrorBean errorBean) {

                        if (facebookCommand != null) {
                            facebookCommand.onSdkFailure(TAG, errorBean);
                        }

                        FBActivity.this.finish();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with deactivateApp in onPause to track app-event sessions while this screen is in
        // front.
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what makes the login callback fire; without it onSuccess, onCancel
        // and onError would never run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Lazily caches the SDK's shared LoginManager in the field, so onCreate works with one
     * instance.
     */
    LoginManager getLoginManager() {
        if(loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        return loginManager;
    }

    // Swallow every key, including back, while the login is in progress
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
