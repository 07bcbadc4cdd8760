// Stand-in for Play Billing's BillingClient: an in-memory store with no server. It holds only the
// products and purchases a test puts in it, and its purchase screen is always left without paying.
package com.android.billingclient.api;

import android.app.Activity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4,
                DEVELOPER_ERROR = 5, ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp", SUBS = "subs";
    }

    /** The store shared by every client of the process: products, and owned purchases by product type. */
    static final List<ProductDetails> products = new ArrayList<>();
    static final Map<Purchase, String> purchases = new LinkedHashMap<>();

    public static synchronized void addProduct(ProductDetails p) { products.add(p); }
    public static synchronized void addPurchase(String productType, Purchase p) { purchases.put(p, productType); }
    public static synchronized void clearStore() { products.clear(); purchases.clear(); }

    private boolean ready;

    public void startConnection() { ready = true; }
    public boolean isReady() { return ready; }

    private BillingResult notReady() {
        return ready ? null : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    public static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** Opens the purchase screen for known products; the user leaves it without paying, so the flow answers USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult r = notReady();
        if (r != null) return r;
        if (activity == null || params.products.isEmpty())
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "An activity and one product are required");
        synchronized (BillingClient.class) {
            for (BillingFlowParams.ProductDetailsParams p : params.products)
                if (!products.contains(p.productDetails))
                    return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product " + p.productDetails.getProductId());
        }
        return new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled the purchase");
    }

    /** The products of the type whose ids are listed, or null when not connected. */
    public List<ProductDetails> queryProductDetails(String type, List<?> ids) {
        if (!ready) return null;
        List<ProductDetails> out = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (ProductDetails p : products)
                if (p.getProductType().equals(type) && ids.contains(p.getProductId())) out.add(p);
        }
        return out;
    }

    /** The owned purchases of the type, or null when not connected. */
    public List<Purchase> queryPurchases(String type) {
        if (!ready) return null;
        List<Purchase> out = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<Purchase, String> e : purchases.entrySet()) if (e.getValue().equals(type)) out.add(e.getKey());
        }
        return out;
    }

    /** Consuming removes the purchase from the store. */
    public BillingResult consume(String purchaseToken) {
        BillingResult r = notReady();
        if (r != null) return r;
        Purchase p = find(purchaseToken);
        if (p == null) return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
        synchronized (BillingClient.class) { purchases.remove(p); }
        return ok();
    }

    public BillingResult acknowledge(String purchaseToken) {
        BillingResult r = notReady();
        if (r != null) return r;
        Purchase p = find(purchaseToken);
        if (p == null) return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
        p.acknowledged = true;
        return ok();
    }

    private static synchronized Purchase find(String token) {
        for (Purchase p : purchases.keySet()) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }
}
