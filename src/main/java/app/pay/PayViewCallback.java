/*
 * Hooks a payment screen implements to show loading, hide it, and report errors.
 */
package app.pay;

public interface PayViewCallback {

    void showLoading();

    void hideLoading();

    void onPayError();
}
