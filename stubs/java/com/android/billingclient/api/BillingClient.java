// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). It answers as Play does for
// a user who pays nothing: products are known only when a test lists them (TestStore.addProduct), and a billing
// flow ends USER_CANCELED with no purchase. Only a test's own call (TestStore.approveNextPurchase) makes the next
// flow end in a purchase; owned purchases are then listed by queryPurchasesAsync until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** What a test sets up: the products on sale and whether the next billing flow is paid. */
    public static final class TestStore {
        static final Map<String, ProductDetails> products = new LinkedHashMap<>();
        static final List<Purchase> owned = new ArrayList<>();
        static boolean approveNext;

        public static synchronized void addProduct(String productId, String productType, String name, long priceMicros, String currency) {
            products.put(productId, new ProductDetails(productId, productType, name, priceMicros, currency));
        }

        public static synchronized void approveNextPurchase() { approveNext = true; }

        public static synchronized void reset() {
            products.clear();
            owned.clear();
            approveNext = false;
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    static String packageName;

    public static Builder newBuilder(Context context) {
        packageName = context.getPackageName();
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public Builder enablePendingPurchases() { return this; }

        /**
         * Builds with no listener, unlike Play Billing, which throws then; flow results are then
         * dropped.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    private static BillingResult ok() { return BillingResult.of(BillingResponseCode.OK, ""); }

    public boolean isReady() { return ready; }

    /**
     * Always ready with OK, where Play Billing can report a setup failure or a disconnect.
     */
    public void startConnection(BillingClientStateListener l) {
        ready = true;
        main.post(() -> l.onBillingSetupFinished(ok()));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (TestStore.class) {
            for (QueryProductDetailsParams.Product p : params.products) {
                ProductDetails d = TestStore.products.get(p.productId);
                if (d != null && d.getProductType().equals(p.productType)) found.add(d);
            }
        }
        main.post(() -> l.onProductDetailsResponse(ok(), found));
    }

    /**
     * The activity is ignored and no purchase screen opens, unlike Play Billing; only the first
     * product is read.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.products.isEmpty() || params.products.get(0).productDetails == null) {
            return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR, "no product");
        }
        String productId = params.products.get(0).productDetails.getProductId();
        Purchase purchase = null;
        synchronized (TestStore.class) {
            if (TestStore.approveNext) {
                TestStore.approveNext = false;
                String token = UUID.randomUUID().toString();
                purchase = new Purchase("GPA." + token.substring(0, 8), productId, token, System.currentTimeMillis());
                TestStore.owned.add(purchase);
            }
        }
        final Purchase paid = purchase;
        main.post(() -> {
            if (listener == null) return;
            if (paid != null) listener.onPurchasesUpdated(ok(), Collections.singletonList(paid));
            else listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "canceled"), null);
        });
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = find(params.purchaseToken);
        if (p != null) p.acknowledged = true;
        BillingResult r = p != null ? ok() : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        main.post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        Purchase p = find(params.purchaseToken);
        synchronized (TestStore.class) {
            TestStore.owned.remove(p);
        }
        BillingResult r = p != null ? ok() : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        main.post(() -> l.onConsumeResponse(r, params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        queryPurchasesAsync(params.productType, l);
    }

    /**
     * A purchase whose product no test listed comes back for either type, where Play Billing
     * returns only the asked type.
     */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        synchronized (TestStore.class) {
            for (Purchase p : TestStore.owned) {
                ProductDetails d = TestStore.products.get(p.getProducts().get(0));
                if (d == null || d.getProductType().equals(productType)) list.add(p);
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(ok(), list));
    }

    private static Purchase find(String token) {
        synchronized (TestStore.class) {
            for (Purchase p : TestStore.owned) if (p.getPurchaseToken().equals(token)) return p;
        }
        return null;
    }
}
