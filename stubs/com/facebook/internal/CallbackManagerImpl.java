// Stand-in for Facebook's CallbackManager: hands the login result on.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.function.BiConsumer;

public class CallbackManagerImpl implements CallbackManager {
    private BiConsumer<Integer, Intent> loginCallback;

    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            return 0xFB00 + ordinal();
        }
    }

    public void registerLoginCallback(BiConsumer<Integer, Intent> callback) {
        loginCallback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RequestCodeOffset.Login.toRequestCode() || loginCallback == null) {
            return false;
        }
        loginCallback.accept(resultCode, data);
        return true;
    }
}
