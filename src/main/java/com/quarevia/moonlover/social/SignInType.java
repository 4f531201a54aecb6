package com.quarevia.moonlover.social;

/** The "status" of OnFacebookSignIn and OnGoogleSignIn. */
public enum SignInType {
    Success(0),
    Cancel(1),
    Failure(2);

    private final int code;

    SignInType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
