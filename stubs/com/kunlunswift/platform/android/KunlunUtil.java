// Stand-in for the Kunlun SDK's JSON helper.
package com.kunlunswift.platform.android;

import org.json.JSONException;
import org.json.JSONObject;

public class KunlunUtil {
    public static JSONObject parseJson(String json) throws JSONException {
        return new JSONObject(json);
    }
}
