/*
 * Bridges a Unity game to the Kunlun platform SDK, Google Play billing and a help-center SDK,
 * turning calls from the game into SDK requests and SDK callbacks into named messages sent back
 * through SparkTools.UnitySendMessage. onCreate starts SDK initialization and registers the logout
 * and purchase-result listeners once, and the lifecycle and activity-result events shown are
 * forwarded to KunlunProxy so the SDK follows the activity. Most public methods are entry points
 * the game calls, and they report asynchronously by message rather than by return value; checkUid,
 * checkBind, getSystemLocation and CheckKunlunInit return their answer directly. The only state
 * held here is the init flag written by the init callback.
 */
package com.quarevia.moonlover;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import center.helps.sdk.android.DialogListener;
import center.helps.sdk.android.HelpsCenter;

import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kunlun.spark.SparkActivity;
import com.kunlun.spark.util.SparkTools;
import com.kunlunswift.platform.android.KunlunEntity;
import com.kunlunswift.platform.android.KunlunProxy;
import com.kunlunswift.platform.android.KunlunSwift;
import com.kunlunswift.platform.android.KunlunToastUtil;
import com.kunlunswift.platform.android.KunlunUtil;
import com.kunlunswift.platform.android.google.GooglePlaySdk;
import com.quarevia.moonlover.social.FacebookHelper;
import com.quarevia.moonlover.social.GoogleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class KunlunActivity extends SparkActivity {

    /**
     * Written only inside the init callback, so it stays false until KunlunProxy reports
     * completion and also stays false after a non-zero result.
     */
    private boolean m_IsKunlunInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialization is started before the listeners below are registered, and its result
        // arrives later through the init callback.
        this.init();
        // setup callback;
        KunlunProxy.getInstance().setLogoutListener(new KunlunSwift.LogoutListener() {
            @Override
            public void onLogout(Object o) {
                SparkTools.UnitySendMessage("OnLogout");
            }
        });
        // Registered once for the activity's lifetime; the success and failure messages for
        // payments come from here, not from the per-call listener passed in purchase().
        KunlunProxy.getInstance().setPurchaseSuccessListener(new KunlunSwift.PurchaseListener() {
            @Override
            public void onComplete(int retCode, String retMsg) {
                // On success retMsg is JSON whose data object is forwarded as text; if parsing
                // fails the stack trace is printed and the game receives neither a success nor a
                // failure message.
                if (retCode == 0) {
                    try {
                        SparkTools.UnitySendMessage("OnPurchaseSuccess", "purchaseInfo",
                                KunlunUtil.parseJson(retMsg).getJSONObject("data").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    SparkTools.UnitySendMessage("OnPurchaseFail", "errorCode", retCode, "errorMsg", retMsg);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KunlunProxy.getInstance().onNewIntent(this, intent);
    }

    /**
     * Lifecycle hooks call the SDK after super while the activity comes up (start, resume,
     * restart) and before super while it goes down (stop, pause, destroy), so the SDK runs while
     * the activity is fully set up.
     */
    @Override
    public void onStart() {
        super.onStart();
        KunlunProxy.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        KunlunProxy.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KunlunProxy.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        KunlunProxy.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KunlunProxy.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        KunlunProxy.getInstance().onDestroy(this);
        super.onDestroy();
    }

    /**
     * Every result goes to the SDK and to both sign-in helpers; each helper checks the request
     * code itself and ignores results that are not its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KunlunProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
        FacebookHelper.OnActivityResult(requestCode, resultCode, data);
        GoogleHelper.OnActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings({"deprecation"})
    public void init() {
        KunlunProxy.getInstance().init(this, new KunlunSwift.initCallback() {
            @Override
            public void onComplete(final int retCode, Object retObject) {
                // Only retCode 0 counts as initialized, and the game is told the code either way
                // with an empty message. The server id from package meta-data and the AppsFlyer
                // log id are set whatever retCode is.
                m_IsKunlunInited = (retCode == 0);
                SparkTools.UnitySendMessage("OnKLSdkInit", "retCode", retCode, "retMsg", "");
                KunlunProxy.getInstance().setKunlunServerId(SparkTools.GetPackageMetaData("Kunlun.serverId"), mActivity);

                // 使用 AppsFlyer UID 作为鲲仑 logId
                KunlunSwift.setLogId(AppsFlyerLib.getInstance().getAppsFlyerUID(KunlunActivity.this));
            }
        });
    }

    /**
     * Returns false until the init callback has run with retCode 0, so a caller polling this
     * cannot tell a pending init from a failed one.
     */
    public boolean CheckKunlunInit() {
        return m_IsKunlunInited;
    }

    //登录
    public void doLogin() {
        KunlunProxy.getInstance().doLogin(KunlunActivity.this, new KunlunSwift.LoginListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onComplete(int retCode, String retMsg, KunlunEntity kunlunEntity) {
                // kunlunEntity is read only when retCode is 0.
                if (retCode == 0) {
                    SparkTools.UnitySendMessage("OnLoginSuccess", "accessToken", kunlunEntity.getAccessToken(),
                            "userName", kunlunEntity.getUname(), "isNewUser", kunlunEntity.getIsNewUser());
                } else {
                    SparkTools.UnitySendMessage("OnLoginFail", "errorCode", retCode, "errorMsg", retMsg);
                }
            }
        });
    }

    public boolean checkUid(String uid) {
        return KunlunSwift.checkUid(uid);
    }

    public void logout() {
        KunlunSwift.logout(KunlunActivity.this);
    }

    //支付
    public void purchase(String productName, String productId, String productDesc,
            int price, int itemPrice, String callBackInfo) {
        // This listener only reports that the purchase flow finished, with its retCode and retMsg.
        KunlunProxy.getInstance().purchase(KunlunActivity.this, productName, productId,
                productDesc, price, itemPrice, callBackInfo, new KunlunSwift.PurchaseDialogListener() {
            @Override
            public void onComplete(int retCode, String retMsg) {
                SparkTools.UnitySendMessage("OnPurchaseOperateComplete", "retCode", retCode, "retMsg", retMsg);
            }
        });
    }

    /**
     * Copies the ids into a mutable ArrayList and asks Google Play for in-app product details. A
     * non-zero responseCode yields an empty array, so OnQueryIAPInfo is sent either way: "[]" on
     * failure, or a two-element array of raw SKU JSON objects when two ids resolve.
     */
    public void queryIAPInfo(String[] productIds) {
        GooglePlaySdk.getInstance().getSkuDetails(this,
                new ArrayList<>(Arrays.asList(productIds)),
                "inapp",
                new GooglePlaySdk.QuerySkuListener() {
                    @Override
                    public void onFinished(int responseCode, List<SkuDetails> skuDetails) {
                        JsonArray array = new JsonArray();
                        if(responseCode == 0){
                            for (SkuDetails sku : skuDetails) {
                                array.add(JsonParser.parseString(sku.getOriginalJson()));
                            }
                        }
                        SparkTools.UnitySendMessage("OnQueryIAPInfo", "info", new Gson().toJson(array));
                    }
                });
    }

    //GM
    public void openHelp(String appid, String lang, String rid, String rName, String rLevel) {
        // The app id and language are set on the shared HelpsCenter instance before showHelp so
        // that call reads them; the role fields travel in the Bundle.
        HelpsCenter.getInstance().setAppId(appid);
        Bundle bundle = new Bundle();
        bundle.putString("roleId", rid);
        bundle.putString("roleName", rName);
        bundle.putString("roleLevel", rLevel);
        HelpsCenter.getInstance().setLang(lang);
        HelpsCenter.getInstance().showHelp(mActivity, bundle, new DialogListener() {

            @Override
            public void onComplete(int code, String str) {
                SparkTools.UnitySendMessage("OpenHelpComplete", "retcode", code, "retmsg", str);
            }
        });
    }

    public void appBind() {
        KunlunSwift.KunlunAppBind(KunlunActivity.this, new KunlunSwift.LoginListener() {
            @Override
            public void onComplete(int retCode, String retMsg, KunlunEntity kunlunEntity) {
                // Only retCode 2 is forwarded, with an empty channel; every other result of the
                // bind call is dropped without a message.
                if (retCode == 2) {
                    SparkTools.UnitySendMessage("OnBindConfirm", "channel", "", "code",
                            retCode);
                }
            }
        });
    }

    /**
     * channel must be non-null and is matched case-sensitively against "facebook" and
     * "googleplay"; any other value logs a warning and returns the empty string.
     */
    public  String checkBind(String channel){
        String channelName = "";
        if(channel.equals("facebook")){
            channelName = KunlunSwift.getUserEntity().getFbUserName();
        }else if(channel.equals("googleplay")){
            channelName = KunlunSwift.getUserEntity().getGgUserName();
        }  else {
            Log.w("KunlunActivity", "channl error!");
        }
        return channelName;
    }

    public void facebookBind(final String token) {
        KunlunSwift.facebookAppBind(KunlunActivity.this,
                token, new KunlunSwift.LoginListener() {

            @Override
            public void onComplete(final int retCode, final String retMsg, final KunlunEntity kunlunEntity) {
                // The result is handled inside runOnUiThread, where the toasts are shown. On
                // success the game gets code "0" and then, when getBindConfirm() is "3" or "2", a
                // second message with that code; retCode 207 maps to code "3" with no toast, and
                // any other failure only shows retMsg.
                runOnUiThread(new Runnable() {
                    @SuppressWarnings("unused")
                    @Override
                    public void run() {
                        if (retCode == 0) {
                            KunlunToastUtil.showMessage(KunlunActivity.this, retMsg);
                            SparkTools.UnitySendMessage("OnBindConfirm", "channel", "facebook", "code", "0");

                            //接口成功使用下面这句
                            if ("3".equals(kunlunEntity.getBindConfirm())) {
                                SparkTools.UnitySendMessage("OnBindConfirm", "channel", "facebook", "code", "3");
                            } else if ("2".equals(kunlunEntity.getBindConfirm())) {
                                SparkTools.UnitySendMessage("OnBindConfirm", "channel", "facebook", "code", "2");
                            }

                        } else if (retCode == 207) {
                            SparkTools.UnitySendMessage("OnBindConfirm", "channel", "facebook", "code", "3");
                        } else {
                            KunlunToastUtil.showMessage(KunlunActivity.this, retMsg);
                        }
                    }
                });
            }
        });
    }

    public void googleBind(String token) {
        KunlunSwift.googleAppBind(KunlunActivity.this, token, new KunlunSwift.LoginListener() {

            @Override
            public void onComplete(final int retCode, final String retMsg, final KunlunEntity kunlunEntity) {
                // Same mapping as facebookBind with channel "googleplay", except the Runnable is
                // posted through mActivity.
                mActivity.runOnUiThread(new Runnable() {
                    @SuppressWarnings("unused")
                    @Override
                    public void run() {
                        if (retCode == 0) {
                            KunlunToastUtil.showMessage(KunlunActivity.this, retMsg);
                            SparkTools.UnitySendMessage("OnBindConfirm", "channel", "googleplay", "code", "0");

                            //接口成功使用下面这句
                            if ("3".equals(kunlunEntity.getBindConfirm())) {
                                SparkTools.UnitySendMessage("OnBindConfirm", "channel", "googleplay", "code", "3");
                            } else if ("2".equals(kunlunEntity.getBindConfirm())) {
                                SparkTools.UnitySendMessage("OnBindConfirm", "channel", "googleplay", "code", "2");
                            }
                        } else if (retCode == 207) {
                            SparkTools.UnitySendMessage("OnBindConfirm", "channel", "googleplay", "code", "3");
                        } else {
                            KunlunToastUtil.showMessage(KunlunActivity.this, retMsg);
                        }
                    }
                });

            }
        });
    }

    public String getSystemLocation() {
        return KunlunSwift.getSystemLocation(KunlunActivity.this);
    }

    public void hideKLLoading(boolean isVisible) {
        KunlunToastUtil.setProgressBarState(isVisible);
    }

}
