// Stand-in for the Kunlun SDK's toast and loading-indicator helper.
package com.kunlunswift.platform.android;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class KunlunToastUtil {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setProgressBarState(boolean visible) {
        Log.i("KunlunToastUtil", "setProgressBarState " + visible);
    }
}
