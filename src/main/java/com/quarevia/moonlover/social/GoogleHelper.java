/*
 * Wraps Google Sign-In for the Unity game: Init builds a client using the server client id from
 * package meta-data, SignIn launches its sign-in screen with request code 9001, and
 * OnActivityResult reads the returned account and sends an OnGoogleSignIn message with id, ID
 * token, account name and email, or a failure status. Init must run before SignIn, SignOut or
 * SignOutAndDisconnect, because they use the static client it assigns. Both sign-out variants send
 * OnGoogleSignOut once their task completes.
 */
package com.quarevia.moonlover.social;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kunlun.spark.util.SparkTools;
import com.unity3d.player.UnityPlayer;

import java.util.Objects;

public final class GoogleHelper {

    /**
     * The activity forwards every result here, and this code is the only filter, so it must differ
     * from request codes other SDKs use in the same activity.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final String STATUS = "status";
    private static final String OP_SIGN_IN = "OnGoogleSignIn";
    private static final String OP_SIGN_OUT = "OnGoogleSignOut";

    private static GoogleSignInClient mGoogleSignInClient;

    public static void Init() {
        // requestIdToken() and requestEmail() let account.getIdToken() and getEmail() carry a value.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SparkTools.GetPackageMetaData("Google.serverClientId")).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(UnityPlayer.currentActivity, gso);
    }

    public static void SignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        UnityPlayer.currentActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public static void SignOut() {
        // The listener fires on completion whether the task succeeded or failed, so the game is
        // told about sign-out in both cases.
        mGoogleSignInClient.signOut().addOnCompleteListener(UnityPlayer.currentActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                SparkTools.UnitySendMessage(OP_SIGN_OUT);
            }
        });
    }

    public static void SignOutAndDisconnect() {
        // revokeAccess removes the app's granted access as well as the session; as with SignOut,
        // the message is sent whether or not the task succeeded.
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(UnityPlayer.currentActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                SparkTools.UnitySendMessage(OP_SIGN_OUT);
            }
        });
    }

    public static boolean IsSignIn() {
        // Checks the last account stored by Google Sign-In, not the client field, so it can return
        // true even before Init runs.
        return GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity) != null;
    }

    public static void OnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // resultCode is not checked; a cancelled or failed sign-in surfaces as an ApiException
            // from getResult, which is logged and reported as failure. requireNonNull throws
            // NullPointerException, which this catch does not handle, if the account or its
            // Account is null.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                SparkTools.UnitySendMessage(OP_SIGN_IN,
                        STATUS, SignInType.Success.getCode(),
                        "id", Objects.requireNonNull(account).getId(),
                        "token", account.getIdToken(),
                        "accName", Objects.requireNonNull(account.getAccount()).name,
                        "email", account.getEmail());
            } catch (ApiException e) {
                Log.w("Unity", "signInResult:failed code=" + e.getStatusCode() + ";msg=" + e.getMessage());
                SparkTools.UnitySendMessage(OP_SIGN_IN, STATUS, SignInType.Failure.getCode());
            }
        }
    }
}
