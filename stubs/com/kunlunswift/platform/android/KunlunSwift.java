// Stand-in for the Kunlun SDK's listeners and static calls: account, binding, logout, country.
package com.kunlunswift.platform.android;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class KunlunSwift {
    static final String FACEBOOK = "facebook";
    static final String GOOGLE = "googleplay";

    public interface initCallback {
        void onComplete(int retCode, Object retObject);
    }

    public interface LoginListener {
        void onComplete(int retCode, String retMsg, KunlunEntity entity);
    }

    public interface LogoutListener {
        void onLogout(Object o);
    }

    public interface PurchaseListener {
        void onComplete(int retCode, String retMsg);
    }

    public interface PurchaseDialogListener {
        void onComplete(int retCode, String retMsg);
    }

    public static void setLogId(String logId) {
        Log.i(KunlunProxy.TAG, "setLogId " + logId);
    }

    public static KunlunEntity getUserEntity() {
        return KunlunProxy.getInstance().user;
    }

    public static boolean checkUid(String uid) {
        KunlunEntity user = getUserEntity();
        return user != null && user.uid.equals(uid);
    }

    public static void logout(Activity activity) {
        KunlunProxy.getInstance().user = null;
        KunlunProxy.getInstance().logoutListener.onLogout(activity);
    }

    public static void KunlunAppBind(Activity activity, LoginListener listener) {
        KunlunEntity user = getUserEntity();
        if (user == null) {
            listener.onComplete(1, "not logged in", null);
        } else if (user.prefs.contains(FACEBOOK) || user.prefs.contains(GOOGLE)) {
            listener.onComplete(0, "account is bound", user);
        } else {
            listener.onComplete(2, "account is not bound", user);
        }
    }

    public static void facebookAppBind(Activity activity, String token, LoginListener listener) {
        bind(FACEBOOK, token, listener);
    }

    public static void googleAppBind(Activity activity, String token, LoginListener listener) {
        bind(GOOGLE, token, listener);
    }

    private static void bind(String channel, String token, LoginListener listener) {
        KunlunEntity user = getUserEntity();
        if (user == null || TextUtils.isEmpty(token)) {
            listener.onComplete(1, user == null ? "not logged in" : "empty " + channel + " token", user);
            return;
        }
        if (token.equals(user.prefs.getString(channel, null))) {
            listener.onComplete(207, channel + " is already bound", user);
            return;
        }
        user.prefs.edit().putString(channel, token).apply();
        listener.onComplete(0, channel + " bound", user);
    }

    public static String getSystemLocation(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
