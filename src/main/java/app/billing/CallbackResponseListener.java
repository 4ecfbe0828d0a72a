/*
 * Adapts a BillingClientStateListener to the ProductDetailsResponseListener interface, so the
 * billing manager can pass its connection listener into a product-details query; the wrapped
 * listener stays reachable through a public final field.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class CallbackResponseListener implements ProductDetailsResponseListener {

    public final BillingClientStateListener callback;

    public CallbackResponseListener(BillingClientStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
    }
}
