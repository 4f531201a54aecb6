package com.quarevia.moonlover.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.quarevia.moonlover.UnityTestBase;

import org.junit.Test;

public class SignInTest extends UnityTestBase {

    private void facebookSignIn() {
        FacebookHelper.Init();
        FacebookHelper.SignIn();
        answerScreen(-1, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "42").putExtra(LoginManager.EXTRA_TOKEN, "t"));
    }

    private void googleSignIn() {
        GoogleHelper.Init();
        System.gc();
        GoogleHelper.SignIn();
        answerScreen(-1, new Intent().putExtra(GoogleSignIn.EXTRA_ID, "7").putExtra(GoogleSignIn.EXTRA_TOKEN, "t")
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "a").putExtra(GoogleSignIn.EXTRA_EMAIL, "e"));
    }

    @Test
    public void facebookSignInSendsEachOutcome() throws Exception {
        facebookSignIn();
        assertEquals("{\"status\":0,\"id\":\"42\",\"token\":\"t\"}", message(0, "OnFacebookSignIn").toString());
        FacebookHelper.SignIn();
        answerScreen(0, null);
        assertEquals(1, message(0, "OnFacebookSignIn").getInt("status"));
        FacebookHelper.SignIn();
        answerScreen(-1, new Intent());
        assertEquals(2, message(0, "OnFacebookSignIn").getInt("status"));
    }

    @Test
    public void facebookSignOutEndsTheSignIn() throws Exception {
        facebookSignIn();
        assertTrue(FacebookHelper.IsSignIn());
        FacebookHelper.SignOut();
        message(0, "OnFacebookSignOut");
        assertFalse(FacebookHelper.IsSignIn());
    }

    @Test
    public void googleSignInSendsTheAccountOrFailure() throws Exception {
        googleSignIn();
        assertEquals("{\"status\":0,\"id\":\"7\",\"token\":\"t\",\"accName\":\"a\",\"email\":\"e\"}", message(0, "OnGoogleSignIn").toString());
        GoogleHelper.SignIn();
        answerScreen(0, null);
        assertEquals(2, message(0, "OnGoogleSignIn").getInt("status"));
    }

    @Test
    public void googleSignOutAndDisconnectEndTheSignIn() throws Exception {
        googleSignIn();
        assertTrue(GoogleHelper.IsSignIn());
        GoogleHelper.SignOut();
        message(0, "OnGoogleSignOut");
        assertFalse(GoogleHelper.IsSignIn());
        googleSignIn();
        GoogleHelper.SignOutAndDisconnect();
        message(0, "OnGoogleSignOut");
        assertFalse(GoogleHelper.IsSignIn());
    }
}
