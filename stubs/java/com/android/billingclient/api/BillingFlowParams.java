// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here); see BillingClient.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> products;
    final String accountId;

    private BillingFlowParams(List<ProductDetailsParams> products, String accountId) {
        this.products = products;
        this.accountId = accountId;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final List<ProductDetailsParams> products = new ArrayList<>();
        private String accountId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { products.clear(); products.addAll(list); return this; }

        public Builder setObfuscatedAccountId(String id) { accountId = id; return this; }

        /**
         * The profile id is dropped in this stub, while Play Billing keeps it on the built params.
         */
        public Builder setObfuscatedProfileId(String id) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(new ArrayList<>(products), accountId); }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) { this.productDetails = productDetails; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }

            /**
             * The offer token is ignored here; Play Billing carries it into the purchase flow.
             */
            public Builder setOfferToken(String token) { return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails); }
        }
    }
}
