/*
 * Adds a success callback with the order id to the view hooks.
 */
package app.pay;

public interface PayResultCallback extends PayViewCallback {

    void onPaySuccess(String orderId);
}
