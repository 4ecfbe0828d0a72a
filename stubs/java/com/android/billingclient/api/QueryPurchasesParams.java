// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here); see BillingClient.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) { this.productType = productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String type) { productType = type; return this; }

        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
