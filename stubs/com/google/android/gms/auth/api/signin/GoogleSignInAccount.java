// Stand-in for Google Sign-In's account, read from the sign-in screen's answer.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Intent;

public class GoogleSignInAccount {
    private final Intent answer;
    private final GoogleSignInOptions options;

    GoogleSignInAccount(Intent answer, GoogleSignInOptions options) {
        this.answer = answer;
        this.options = options;
    }

    public String getId() {
        return answer.getStringExtra(GoogleSignIn.EXTRA_ID);
    }

    public String getIdToken() {
        return options.serverClientId == null ? null : answer.getStringExtra(GoogleSignIn.EXTRA_TOKEN);
    }

    public Account getAccount() {
        return new Account(answer.getStringExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME), "com.google");
    }

    public String getEmail() {
        return options.requestEmail ? answer.getStringExtra(GoogleSignIn.EXTRA_EMAIL) : null;
    }
}
