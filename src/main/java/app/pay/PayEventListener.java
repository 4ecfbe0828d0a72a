package app.pay;

/** Told by the old pay page (com.talvavan.pay.PayFragment) what happens on it, for the products' ids joined by "-". */
public interface PayEventListener {
    void onPayViewCreated(String productIds);

    void onError(String productIds, String message);

    void onChannelSelected(String productIds, String channelName);

    void onOrderCreated(String productIds);

    void onPayInfo(String productIds, String message);

    void onPayCancel(String productIds);

    void onPaySuccess(String productIds);
}
