/*
 * Receives a PayOrderModel when a payment order is created or cancelled.
 */
package app.pay;

import com.talvavan.pay.model.PayOrderModel;

public interface PayOrderCallback {

    void onOrderCreated(PayOrderModel orderModel);

    void onOrderCancelled(PayOrderModel orderModel);
}
