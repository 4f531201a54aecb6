package com.quarevia.moonlover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts KunlunActivity as Android does, and reads what reaches Unity. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestBase {
    protected ActivityController<KunlunActivity> controller;
    protected KunlunActivity activity;

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(KunlunActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tag's log; "UnityPlayer" has the messages to Unity. */
    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The message to Unity fromEnd before the last, checked to be method, as JSON. */
    protected static JSONObject message(int fromEnd, String method) throws JSONException {
        List<String> messages = logs("UnityPlayer");
        String message = messages.get(messages.size() - 1 - fromEnd);
        assertTrue(message, message.startsWith("Spark." + method + " "));
        return new JSONObject(message.substring(message.indexOf(' ') + 1));
    }

    /** The screen last started for a result answers. */
    protected void answerScreen(int resultCode, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
    }
}
