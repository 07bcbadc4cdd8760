// Stand-in for Play Billing's Purchase: the purchase JSON as Play signs it, and its signature.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BillingClient's acknowledge flips acknowledged on the stored object, while a real Purchase never
 * changes; purchaseState values other than 0 and 4 give UNSPECIFIED_STATE here, where Play Billing
 * reports PURCHASED for all but 4.
 */
public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
    }

    private final String originalJson, signature;
    private final JSONObject json;
    boolean acknowledged;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        json = new JSONObject(originalJson);
        acknowledged = json.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getOrderId() { return json.optString("orderId", ""); }
    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token", "")); }
    public long getPurchaseTime() { return json.optLong("purchaseTime", 0); }
    public boolean isAcknowledged() { return acknowledged; }
    public boolean isAutoRenewing() { return json.optBoolean("autoRenewing", false); }

    /** The JSON's "purchaseState": 0 purchased, 4 pending, anything else unspecified. */
    public int getPurchaseState() {
        switch (json.optInt("purchaseState", -1)) {
            case 0: return PurchaseState.PURCHASED;
            case 4: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    /** "productIds" when the JSON has it, else the single "productId". */
    public List<String> getProducts() {
        List<String> out = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) out.add(ids.optString(i));
        else if (json.has("productId")) out.add(json.optString("productId"));
        return out;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
