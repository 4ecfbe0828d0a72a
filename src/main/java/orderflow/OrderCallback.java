package orderflow;

/** Told how an order of the 大德 screens ended: paid, failed, cancelled; then that it is done either way. */
public interface OrderCallback {
    void onSuccess(String outTradeNo);

    void onFail(String code, String desc);

    void onCancel(String outTradeNo);

    void onComplete();
}
