// Stand-in for Google Sign-In (a sign-in service); the screen answers with the EXTRA_ extras.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static final String EXTRA_ID = "google_id";
    public static final String EXTRA_TOKEN = "google_token";
    public static final String EXTRA_ACCOUNT_NAME = "google_account";
    public static final String EXTRA_EMAIL = "google_email";

    static GoogleSignInAccount lastAccount;
    private static GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions signInOptions) {
        options = signInOptions;
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID) || !data.hasExtra(EXTRA_ACCOUNT_NAME)) {
            return new Task<>(null, new ApiException(12500, "no account in the sign-in result"));
        }
        lastAccount = new GoogleSignInAccount(data, options);
        return new Task<>(lastAccount, null);
    }
}
