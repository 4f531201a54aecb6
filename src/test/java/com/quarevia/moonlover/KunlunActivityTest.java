package com.quarevia.moonlover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.kunlunswift.platform.android.KunlunProxy;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class KunlunActivityTest extends UnityTestBase {

    private String login() throws JSONException {
        activity.doLogin();
        return message(0, "OnLoginSuccess").getString("userName").substring("guest".length());
    }

    @Test
    public void startAnswersInitAndSetsServerAndLogIds() throws Exception {
        KunlunActivity started = Robolectric.buildActivity(KunlunActivity.class).create().get();
        assertFalse(started.CheckKunlunInit());
        idle();
        assertTrue(started.CheckKunlunInit());
        assertEquals(0, message(0, "OnKLSdkInit").getInt("retCode"));
        assertTrue(logs("KunlunProxy").containsAll(Arrays.asList("setKunlunServerId 1",
                "setLogId " + AppsFlyerLib.getInstance().getAppsFlyerUID(started))));
    }

    @Test
    public void lifecycleReachesKunlunProxy() {
        activity.startActivityForResult(new Intent(), 7);
        controller.pause().stop().restart().resume().newIntent(new Intent("news"));
        answerScreen(-1, null);
        controller.pause().stop().destroy();
        assertEquals("onStart,onResume,onPause,onStop,onRestart,onStart,onResume,onNewIntent news,onActivityResult 7 -1,"
                + "onPause,onStop,onDestroy", logs("KunlunProxy").stream().filter(log -> log.startsWith("on"))
                .collect(Collectors.joining(",")));
    }

    @Test
    public void doLoginSignsInTheGuestOnlyAfterInit() throws Exception {
        activity.doLogin();
        assertTrue(message(0, "OnLoginSuccess").getBoolean("isNewUser"));
        activity.init();
        activity.doLogin();
        assertEquals(1, message(0, "OnLoginFail").getInt("errorCode"));
    }

    @Test
    public void checkUidIsTrueOnlyForTheSignedInAccount() throws Exception {
        String uid = login();
        assertTrue(activity.checkUid(uid));
        assertFalse(activity.checkUid(uid + "0"));
    }

    @Test
    public void logoutEndsTheSignIn() throws Exception {
        String uid = login();
        activity.logout();
        message(0, "OnLogout");
        assertFalse(activity.checkUid(uid));
    }

    @Test
    public void purchaseIsUnpaidUnlessTheTestPays() throws Exception {
        activity.purchase("Gems", "gem.60", "60 gems", 99, 99, "order-1");
        assertEquals(1, message(1, "OnPurchaseFail").getInt("errorCode"));
        assertEquals(1, message(0, "OnPurchaseOperateComplete").getInt("retCode"));
        KunlunProxy.getInstance().payNextPurchase();
        activity.purchase("Gems", "gem.60", "60 gems", 99, 99, "order-2");
        JSONObject info = new JSONObject(message(1, "OnPurchaseSuccess").getString("purchaseInfo"));
        assertEquals("order-2", info.getString("callBackInfo"));
    }

    @Test
    public void queryIAPInfoSendsTheProducts() throws Exception {
        activity.queryIAPInfo(new String[] {"gem.60", "gem.300"});
        assertEquals("[{\"productId\":\"gem.60\",\"type\":\"inapp\"},{\"productId\":\"gem.300\",\"type\":\"inapp\"}]",
                message(0, "OnQueryIAPInfo").getString("info"));
        activity.queryIAPInfo(new String[0]);
        assertEquals("[]", message(0, "OnQueryIAPInfo").getString("info"));
    }

    @Test
    public void appBindAsksOnlyWhileNothingIsBound() throws Exception {
        login();
        activity.appBind();
        assertEquals(2, message(0, "OnBindConfirm").getInt("code"));
        activity.googleBind("gg-1");
        activity.appBind();
        assertEquals("0", message(0, "OnBindConfirm").getString("code"));
    }

    @Test
    public void checkBindGivesTheBoundUserName() throws Exception {
        login();
        activity.googleBind("gg-1");
        assertEquals("googleplay_user_gg-1", activity.checkBind("googleplay"));
        assertEquals("", activity.checkBind("facebook") + activity.checkBind("apple"));
    }

    @Test
    public void facebookBindConfirms() throws Exception {
        checkBinding("facebook", activity::facebookBind);
    }

    @Test
    public void googleBindConfirms() throws Exception {
        checkBinding("googleplay", activity::googleBind);
    }

    private void checkBinding(String channel, Consumer<String> bind) throws JSONException {
        login();
        bind.accept("");
        assertEquals("empty " + channel + " token", ShadowToast.getTextOfLatestToast());
        message(0, "OnLoginSuccess");
        bind.accept("token-1");
        assertEquals(channel + " bound", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"channel\":\"" + channel + "\",\"code\":\"0\"}", message(0, "OnBindConfirm").toString());
        bind.accept("token-1");
        assertEquals("3", message(0, "OnBindConfirm").getString("code"));
    }

    @Test
    public void openHelpShowsTheRoleUntilClosed() throws Exception {
        activity.openHelp("", "en", "7", "Luna", "12");
        assertEquals(1, message(0, "OpenHelpComplete").getInt("retcode"));
        assertNull(ShadowDialog.getLatestDialog());
        activity.openHelp("10001", "en", "7", "Luna", "12");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Role 7: Luna, level 12", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        idle();
        assertEquals(0, message(0, "OpenHelpComplete").getInt("retcode"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void getSystemLocationIsTheDeviceCountry() {
        assertEquals("DE", activity.getSystemLocation());
    }

    @Test
    public void hideKLLoadingSetsTheLoadingIndicator() {
        activity.hideKLLoading(false);
        assertEquals("[setProgressBarState false]", logs("KunlunToastUtil").toString());
    }
}
