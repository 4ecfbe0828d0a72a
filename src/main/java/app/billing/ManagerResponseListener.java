/*
 * Serves the already-connected path of GoogleBillingManager.queryProductDetails, passing each
 * product-details result and list unchanged to the caller's listener; it also holds the manager
 * that created it.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class ManagerResponseListener implements ProductDetailsResponseListener {

    public final GoogleBillingManager manager;

    public final ProductDetailsResponseListener listener;

    public ManagerResponseListener(GoogleBillingManager manager, ProductDetailsResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // The list is passed on exactly as the billing library delivered it.
        listener.onProductDetailsResponse(billingResult, productDetailsList);
    }
}
