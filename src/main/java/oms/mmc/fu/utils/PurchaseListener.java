package oms.mmc.fu.utils;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;

/** Told of each completed Google Play purchase with the product bought. */
public interface PurchaseListener {
    void onPurchased(String productId, Purchase purchase, GmProductDetails productDetails);
}
