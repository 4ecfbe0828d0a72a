// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here); see BillingClient.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final long priceMicros;
    private final String currency;

    ProductDetails(String productId, String productType, String name, long priceMicros, String currency) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.priceMicros = priceMicros;
        this.currency = currency;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public String getName() { return name; }

    /**
     * Title and description both return the name here; Play Billing gives each its own field.
     */
    public String getTitle() { return name; }

    public String getDescription() { return name; }

    /** The app the product is sold in: the one whose billing client was made last. */
    public String getPackageName() { return BillingClient.packageName; }

    static String format(long micros, String currency) { return String.format(java.util.Locale.US, "%s %.2f", currency, micros / 1e6); }

    /** For one-time products; null for subscriptions. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    /** One offer with one monthly phase for subscriptions; null for one-time products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType) ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
    }

    public final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() { return format(priceMicros, currency); }

        public long getPriceAmountMicros() { return priceMicros; }

        public String getPriceCurrencyCode() { return currency; }
    }

    public final class SubscriptionOfferDetails {
        public String getOfferToken() { return productId + ":offer"; }

        public String getOfferId() { return null; }

        public String getBasePlanId() { return productId; }

        public List<String> getOfferTags() { return Collections.emptyList(); }

        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() { return Collections.singletonList(new PricingPhase()); }
    }

    public final class PricingPhase {
        public String getFormattedPrice() { return format(priceMicros, currency); }

        public long getPriceAmountMicros() { return priceMicros; }

        public String getPriceCurrencyCode() { return currency; }

        /**
         * Every phase bills monthly and recurs without end in this stub, whatever plan Play
         * Billing would report.
         */
        public String getBillingPeriod() { return "P1M"; }

        public int getBillingCycleCount() { return 0; }

        public int getRecurrenceMode() { return 1; }
    }
}
