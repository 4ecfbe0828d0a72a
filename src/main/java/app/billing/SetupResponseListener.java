/*
 * Serves the connect-first path of GoogleBillingManager.queryProductDetails: created once setup
 * succeeds, it holds that ConnectCallback and passes each product-details result and list
 * unchanged to the caller's listener.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.billing.ConnectCallback;

public final class SetupResponseListener implements ProductDetailsResponseListener {

    public final ConnectCallback callback;
    public final ProductDetailsResponseListener listener;

    public SetupResponseListener(ConnectCallback callback, ProductDetailsResponseListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        listener.onProductDetailsResponse(billingResult, productDetailsList);
    }

}
