// Stand-in for Google Sign-In's account, read from the sign-in screen's answer.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Intent;

public class GoogleSignInAccount {
    private final Intent answer;
    private final boolean withEmail;

    GoogleSignInAccount(Intent answer, boolean withEmail) {
        this.answer = answer;
        this.withEmail = withEmail;
    }

    public String getId() {
        return answer.getStringExtra(GoogleSignIn.EXTRA_ID);
    }

    public String getIdToken() {
        return answer.getStringExtra(GoogleSignIn.EXTRA_TOKEN);
    }

    public Account getAccount() {
        return new Account(answer.getStringExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME), "com.google");
    }

    public String getEmail() {
        return withEmail ? answer.getStringExtra(GoogleSignIn.EXTRA_EMAIL) : null;
    }
}
