// Stand-in for Google Play Billing's SkuDetails.
package com.android.billingclient.api;

public class SkuDetails {
    private final String originalJson;

    public SkuDetails(String json) {
        this.originalJson = json;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
