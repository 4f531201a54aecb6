// Stand-in for the Kunlun SDK's Google Play product query.
package com.kunlunswift.platform.android.google;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GooglePlaySdk {
    private static final GooglePlaySdk INSTANCE = new GooglePlaySdk();

    public interface QuerySkuListener {
        void onFinished(int responseCode, List<SkuDetails> skuDetails);
    }

    public static GooglePlaySdk getInstance() {
        return INSTANCE;
    }

    public void getSkuDetails(Context context, ArrayList<String> productIds, String type, QuerySkuListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String id : productIds) {
            JsonObject product = new JsonObject();
            product.addProperty("productId", id);
            product.addProperty("type", type);
            // Each entry here holds only productId and type, with no price or title, unlike the
            // SkuDetails that Google Play Billing returns for a real product query.
            found.add(new SkuDetails(product.toString()));
        }
        listener.onFinished(productIds.isEmpty() ? 1 : 0, found);
    }
}
