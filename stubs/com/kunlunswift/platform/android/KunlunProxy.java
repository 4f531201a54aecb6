// Stand-in for the Kunlun SDK (a sign-in and billing service): init, hooks, guest login, purchases.
package com.kunlunswift.platform.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class KunlunProxy {
    static final String TAG = "KunlunProxy";
    private static final KunlunProxy INSTANCE = new KunlunProxy();

    private boolean inited;
    KunlunEntity user;
    KunlunSwift.LogoutListener logoutListener;
    private KunlunSwift.PurchaseListener purchaseListener;
    private boolean payNext;

    public static KunlunProxy getInstance() {
        return INSTANCE;
    }

    /** Starts anew, nobody signed in; the callback gets 0 later on the main thread. */
    public void init(Activity activity, final KunlunSwift.initCallback callback) {
        inited = false;
        user = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            inited = true;
            callback.onComplete(0, null);
        });
    }

    public void setLogoutListener(KunlunSwift.LogoutListener listener) {
        logoutListener = listener;
    }

    public void setPurchaseSuccessListener(KunlunSwift.PurchaseListener listener) {
        purchaseListener = listener;
    }

    public void setKunlunServerId(String serverId, Activity activity) {
        Log.i(TAG, "setKunlunServerId " + serverId);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent.getAction());
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void doLogin(Activity activity, KunlunSwift.LoginListener listener) {
        if (!inited) {
            listener.onComplete(1, "not initialized", null);
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("kunlun_guest", 0);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            prefs.edit().putString("uid", String.valueOf(100000 + new Random().nextInt(900000))).apply();
        }
        user = new KunlunEntity(prefs, UUID.randomUUID().toString(), uid == null);
        listener.onComplete(0, "login success", user);
    }

    /** For tests only: the next purchase is paid. */
    public void payNextPurchase() {
        payNext = true;
    }

    public void purchase(Activity activity, String productName, String productId, String productDesc,
            int price, int itemPrice, String callBackInfo, KunlunSwift.PurchaseDialogListener listener) {
        if (!payNext) {
            purchaseListener.onComplete(1, "purchase not paid");
            listener.onComplete(1, "purchase not paid");
            return;
        }
        payNext = false;
        JSONObject data = new JSONObject(Map.of("productName", productName, "productId", productId,
                "productDesc", productDesc, "price", price, "itemPrice", itemPrice, "callBackInfo", callBackInfo));
        purchaseListener.onComplete(0, new JSONObject(Map.of("data", data)).toString());
        listener.onComplete(0, "purchase paid");
    }
}
