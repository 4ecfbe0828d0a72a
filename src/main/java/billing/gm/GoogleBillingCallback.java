package billing.gm;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;

/** How a Google Play purchase started by GooglePayManager ends. */
public interface GoogleBillingCallback {
    /** The purchase went through and the server verified the order. */
    void onPaySuccess(String orderId, Purchase purchase, GmProductDetails productDetails);

    void onPayFail(String message);

    void onCancel();
}
