// Stand-in for Google Play Billing through B4A's BillingClientWrapper: connects, holds no purchases
// or products (unless a test adds them), never pays; VerifyPurchase checks the RSA signature.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class BillingClientWrapper {
    private BillingClient client; // assinatura3 reaches launchBillingFlow through this field
    private String eventName;

    /** Test hook: a product the store offers from now on (e.g. a "subs" product with id starter._sku_id2). */
    public static void addTestProduct(ProductDetails product) {
        BillingClient.addProduct(product);
    }

    /** Test hook: a purchase the user owns, of product type "inapp" or "subs". */
    public static void addTestPurchase(String productType, Purchase purchase) {
        BillingClient.addPurchase(productType, purchase);
    }

    /** Test hook: empties the store. */
    public static void clearTestData() {
        BillingClient.clearStore();
    }

    public void Initialize(BA ba, String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        client = new BillingClient();
    }

    /** Raises "<event>_connected"(result) on ba; the returned object is the event's sender. */
    public Object ConnectIfNeeded(BA ba) {
        if (!client.isReady()) client.startConnection();
        // The result is always OK here, whatever the connection does. A real Play Billing
        // connection can end with an error code such as BILLING_UNAVAILABLE.
        return raise(ba, "_connected", wrap(BillingClient.ok()));
    }

    /** Raises "<event>_skuquerycompleted"(result, List of ProductDetails). */
    public Object QuerySkuDetails(BA ba, String productType, List productIds) {
        java.util.List<ProductDetails> found = client.queryProductDetails(productType, (java.util.List<?>) productIds.getObject());
        return raise(ba, "_skuquerycompleted", found == null ? disconnected() : wrap(BillingClient.ok()), list(found));
    }

    /** Raises "<event>_purchasesquerycompleted"(result, List of Purchase). */
    public Object QueryPurchases(BA ba, String productType) {
        java.util.List<Purchase> found = client.queryPurchases(productType);
        return raise(ba, "_purchasesquerycompleted", found == null ? disconnected() : wrap(BillingClient.ok()), list(found));
    }

    public Object Consume(BA ba, String purchaseToken, String developerPayload) {
        return raise(ba, "_consumecompleted", wrap(client.consume(purchaseToken)));
    }

    public Object AcknowledgePurchase(BA ba, String purchaseToken, String developerPayload) {
        return raise(ba, "_acknowledgecompleted", wrap(client.acknowledge(purchaseToken)));
    }

    /** True when the purchase JSON carries a SHA1withRSA signature made with the key's private half. */
    public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
        Purchase p = purchase.getObject();
        if (base64PublicKey == null || base64PublicKey.isEmpty() || p.getSignature() == null || p.getSignature().isEmpty()) {
            BA.LogError("VerifyPurchase: no key or no signature");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64PublicKey)));
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(p.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getMimeDecoder().decode(p.getSignature()));
        } catch (Exception e) {
            BA.LogError("VerifyPurchase: " + e);
            return false;
        }
    }

    private Object raise(BA ba, String suffix, Object... params) {
        Object sender = new Object();
        ba.raiseEventFromUI(sender, eventName + suffix, params);
        return sender;
    }

    private static BillingResultWrapper disconnected() {
        return wrap(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"));
    }

    private static BillingResultWrapper wrap(BillingResult r) {
        BillingResultWrapper w = new BillingResultWrapper();
        w.setObject(r);
        return w;
    }

    private static List list(java.util.List<?> items) {
        List l = new List();
        l.Initialize();
        if (items != null) for (Object o : items) l.Add(o);
        return l;
    }

    public static class BillingResultWrapper extends AbsObjectWrapper<BillingResult> {
        public boolean getIsSuccess() { return getObject().getResponseCode() == BillingResponseCode.OK; }
        public int getResponseCode() { return getObject().getResponseCode(); }

        public String getResponseCodeString() {
            switch (getResponseCode()) {
                case BillingResponseCode.SERVICE_DISCONNECTED: return "SERVICE_DISCONNECTED";
                case BillingResponseCode.OK: return "OK";
                case BillingResponseCode.USER_CANCELED: return "USER_CANCELED";
                case BillingResponseCode.ITEM_UNAVAILABLE: return "ITEM_UNAVAILABLE";
                case BillingResponseCode.DEVELOPER_ERROR: return "DEVELOPER_ERROR";
                case BillingResponseCode.ITEM_NOT_OWNED: return "ITEM_NOT_OWNED";
                default: return String.valueOf(getResponseCode());
            }
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        /** The first product of the purchase. */
        public String getSku() {
            java.util.List<String> ids = getObject().getProducts();
            return ids.isEmpty() ? "" : ids.get(0);
        }

        public String getPurchaseToken() { return getObject().getPurchaseToken(); }
        public int getPurchaseState() { return getObject().getPurchaseState(); }
        public String getOrderId() { return getObject().getOrderId(); }
        public long getPurchaseTime() { return getObject().getPurchaseTime(); }
        public boolean getIsAutoRenewing() { return getObject().isAutoRenewing(); }
        public boolean getIsAcknowledged() { return getObject().isAcknowledged(); }
        public String getOriginalJson() { return getObject().getOriginalJson(); }
    }

    /** Wraps a ProductDetails; Price is the one-time price, "" for a subscription (its price is in the offers). */
    public static class SkuDetailsWrapper extends AbsObjectWrapper<ProductDetails> {
        public String getSku() { return getObject().getProductId(); }
        public String getTitle() { return getObject().getTitle(); }
        public String getDescription() { return getObject().getDescription(); }

        public String getPrice() {
            String p = getObject().getOneTimeFormattedPrice();
            return p == null ? "" : p;
        }
    }
}
