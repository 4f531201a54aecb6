/*
 * Wraps Facebook login for the Unity game: Init creates the callback manager and registers a login
 * callback, SignIn starts the login flow on Unity's current activity, and the activity result
 * comes back through OnActivityResult into that callback. The callback reports success with user
 * id and token, cancellation, or failure as an OnFacebookSignIn message. Init must run before a
 * login result arrives, since callbackManager is assigned only there. All state is static.
 */
package com.quarevia.moonlover.social;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kunlun.spark.util.SparkTools;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.List;

public final class FacebookHelper {

    private static CallbackManager callbackManager;

    private static final String STATUS = "status";
    private static final String OP_SIGN_IN = "OnFacebookSignIn";
    private static final String OP_SIGN_OUT = "OnFacebookSignOut";

    public static void Init() {
        // Callback registration
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.v("Unity", loginResult.getAccessToken().toString());
                SparkTools.UnitySendMessage(OP_SIGN_IN, STATUS, SignInType.Success.getCode(), "id", loginResult.getAccessToken().getUserId(), "token", loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                SparkTools.UnitySendMessage(OP_SIGN_IN, STATUS, SignInType.Cancel.getCode());
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                SparkTools.UnitySendMessage(OP_SIGN_IN, STATUS, SignInType.Failure.getCode());
            }
        });
    }

    public static void SignIn() {
        // Set permissions
        List<String> permissions = Collections.singletonList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(UnityPlayer.currentActivity, permissions);
    }

    /**
     * The sign-out message is sent right after logOut returns; no callback is awaited.
     */
    public static void SignOut() {
        LoginManager.getInstance().logOut();
        SparkTools.UnitySendMessage(OP_SIGN_OUT);
    }

    /**
     * Reads the SDK's current access token rather than anything this class stores.
     */
    public static boolean IsSignIn() {
        return AccessToken.isCurrentAccessTokenActive();
    }

    public static void OnActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Facebook login request code is handed on; other results forwarded from the
        // activity are ignored.
        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
