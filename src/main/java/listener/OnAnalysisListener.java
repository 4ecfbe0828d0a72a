package listener;

/** Hears how a page's pay ended. */
public interface OnAnalysisListener {
    void onPaySuccess(String orderId);

    void onPayError();

    void onPayCancel();
}
