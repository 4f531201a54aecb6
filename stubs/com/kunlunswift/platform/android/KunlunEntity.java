// Stand-in for the Kunlun SDK's account: the device's guest, kept in the app's preferences.
package com.kunlunswift.platform.android;

import android.content.SharedPreferences;

public class KunlunEntity {
    final SharedPreferences prefs;
    final String uid;
    private final String accessToken;
    private final boolean isNewUser;

    KunlunEntity(SharedPreferences prefs, String accessToken, boolean isNewUser) {
        this.prefs = prefs;
        this.uid = prefs.getString("uid", null);
        this.accessToken = accessToken;
        this.isNewUser = isNewUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Deprecated
    public boolean getIsNewUser() {
        return isNewUser;
    }

    public String getUname() {
        return "guest" + uid;
    }

    public String getFbUserName() {
        return boundUserName(KunlunSwift.FACEBOOK);
    }

    public String getGgUserName() {
        return boundUserName(KunlunSwift.GOOGLE);
    }

    public String getBindConfirm() {
        return null;
    }

    private String boundUserName(String channel) {
        String token = prefs.getString(channel, null);
        return token == null ? "" : channel + "_user_" + token;
    }
}
