/*
 * Handles the server reply to the subscription verification sent by
 * GooglePayManager.requestOrderVerification. It keeps the loading dialog, purchase, token and data
 * so that a failure can reopen showRetryDialog with the same values. It reads orderId, details,
 * activity and the callback from the manager when the reply arrives, so it sees whatever the
 * latest init stored.
 */
package billing.gm;

import com.android.billingclient.api.u_2;
import com.lzy.okgo.utils.HttpErrorUtil;

import callback.RequestCallback;

import app.pay.LoadingDialog2;
import app.pay.PayResultHandler;
import app.pay.ProductDetailsConverter;
import analytics.Analytics;
import net.sydalor.CallbackResult;

import org.json.JSONObject;

class VerifyOrderCallback extends RequestCallback {
    final GooglePayManager manager;
    final LoadingDialog2 dialog;
    final u_2 purchase;
    final String purchaseToken;
    final String purchaseData;

    VerifyOrderCallback(GooglePayManager manager,
                        LoadingDialog2 dialog,
                        u_2 purchase,
                        String purchaseToken,
                        String purchaseData) {
        this.manager = manager;
        this.dialog = dialog;
        this.purchase = purchase;
        this.purchaseToken = purchaseToken;
        this.purchaseData = purchaseData;
    }

    /**
     * A network error dismisses the dialog if an activity is still held, offers a retry and
     * records the error with the manager's current orderId.
     */
    @Override
    public void onError(CallbackResult<String> response) {
        if (PayResultHandler.isActivityDestroyed(manager.getActivity()))
            return;

        if (manager.getActivity() != null) {
            dialog.dismiss();
        }
        manager.showRetryDialog(purchaseToken, purchaseData, purchase);
        Analytics.onEvent(manager.getActivity(), "mmc_gm_pay_info",
                "校验订单失败：" + HttpErrorUtil.getErrorInfo(response)
                        .getMsg() + " " + manager.getOrderId());
    }

    @Override
    public void onSuccess(CallbackResult<String> response) {

        // If the activity is destroyed the reply is dropped and no callback is called.
        if (PayResultHandler.isActivityDestroyed(manager.getActivity()))
            return;

        if (manager.getActivity() != null) {
            dialog.dismiss();
        }

        // Success needs a JSON body whose "result" is exactly "success"; any other value, a
        // missing key or a parse failure opens the retry dialog.
        try {
            JSONObject jsonObject = new JSONObject(response.getBody());
            String result = jsonObject.getString("result");
            if ("success".equals(result)) {
                if (manager.getListener() != null) {
                    manager.getListener().onPaySuccess(manager.getOrderId(), purchase,
                            ProductDetailsConverter.convert(manager.getProductDetails()));
                }
                Analytics.onEvent(manager.getActivity(), "mmc_gm_pay_info",
                        "校验订单成功");
            } else {
                manager.showRetryDialog(purchaseToken, purchaseData, purchase);
            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.showRetryDialog(purchaseToken, purchaseData, purchase);
        }
    }
}
