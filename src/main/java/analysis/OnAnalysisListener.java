package analysis;

/**
 * Hears how the old ZiWei chart pages' pay and analysis went. A pay ends as a paid product (onPayResult with its
 * key; a PayController's paid order comes as its order id), a cancel (onLuckPayFailed) or a failure
 * (onLuckPayError); the chart pages' pay dialogs also ask the page to open its analysis, tell it that the analysis or
 * an ad was closed, or that a pay type is bought and its button goes. Each page takes the calls it needs.
 */
public interface OnAnalysisListener extends listener.OnAnalysisListener {
    default void onPayResult(String key) {
    }

    default void onLuckPayFailed() {
    }

    default void onLuckPayError() {
    }

    default void openAnalysis() {
    }

    default void onAnalysisDismiss() {
    }

    default void onAdClosed() {
    }

    default void hidePayButton(String payType) {
    }

    default void onAnalysisFinished() {
    }

    @Override
    default void onPaySuccess(String orderId) {
        onPayResult(orderId);
    }

    @Override
    default void onPayError() {
        onLuckPayError();
    }

    @Override
    default void onPayCancel() {
        onLuckPayFailed();
    }
}
