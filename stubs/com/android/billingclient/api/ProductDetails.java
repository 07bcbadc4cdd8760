// Stand-in for Play Billing's ProductDetails: a product of the store, with its subscription offer
// (subs) or one-time price (inapp). Built only by tests (BillingClientWrapper.addTestProduct).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId, productType, title, description, formattedPrice;
    private final List<SubscriptionOfferDetails> offers;

    /** For "subs" the price is the single pricing phase of one offer with the given token. */
    public ProductDetails(String productId, String productType, String title, String description,
                          String formattedPrice, String offerToken) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.description = description;
        this.formattedPrice = formattedPrice;
        offers = BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(offerToken, formattedPrice)) : null;
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    /** The one-time price of an "inapp" product, null for a subscription. */
    public String getOneTimeFormattedPrice() {
        return offers == null ? formattedPrice : null;
    }

    /** The subscription offers, null for an "inapp" product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', title='" + title + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            phases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
        }

        public String getOfferToken() { return offerToken; }
        public List<String> getOfferTags() { return Collections.emptyList(); }
        public PricingPhases getPricingPhases() { return phases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) { this.formattedPrice = formattedPrice; }

        public String getFormattedPrice() { return formattedPrice; }
    }
}
