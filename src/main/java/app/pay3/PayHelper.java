/*
 * Connects the app's pay screens to the DadePlugin pay handler. launchPay checks the pay point,
 * stores a service-content JSON and the order tag in static fields, and then sends an order whose
 * product parameters repeat that JSON. Results from the MMC controller listener and from the
 * ServiceConfig methods update the stored pay status and the order records, and call onPending,
 * onFailed and queryOrder. The static initializer needs DadePlugin to hold a pay handler before
 * the class loads.
 */
package app.pay3;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvavan.pay.model.PayParams;

import java.util.Objects;

import base.PageNavigator;
import codec.ParamDecoder;
import consts.PrefKeys;
import oms.mmc.fu.DadePlugin;
import oms.mmc.fu.order.OrderRecorder;
import oms.mmc.fu.utils.PrizeUtils;
import oms.mmc.fu.utils.SharedPrefUtils;
import oms.mmc.pay.MMCPayController;
import oms.mmc.util.FyLogger;
import payservice.ServiceConfig;
import ui.ToastUtils;

public class PayHelper extends PageNavigator implements ServiceConfig {
    public static final String[] payKeys = null;
    public static final String[][] priceTable = null;
    public static final String[][] serviceTable = null;
    public static final String[][] moduleTable = null;
    public static final String[][] productTable = null;


    /**
     * Service content from the latest launchPay, shared by every instance and read back through
     * getServiceContent.
     */
    private static MMCPayController.ServiceContent serviceContent;
    /**
     * Order ID exactly as passed to the latest launchPay, returned by getPayTag.
     */
    private static String payTag;

    /**
     * When set, onPaySuccess marks this order's record with status 1.
     */
    protected String orderId;

    /**
     * Controller listener: cancel and failure both store PAY_STATUS -1 and then call onPaid;
     * success shows a toast, updates the order record for payTag and queries the order with
     * orderInfo.
     */
    protected MMCPayController.OnPayResultListener payListener = new MMCPayController.OnPayResultListener() {
        @Override
        public void onCancel(String payTag, String onlineOrderNo,
                      String orderInfo,
                      MMCPayController.ServiceContent serviceContent) {
            // Cancellation stores the same -1 status as failure but goes to onPending instead of
            // onFailed.
            SharedPrefUtils.put(getContext(), PrefKeys.PAY_STATUS, -1);
            PayHelper.this.onPending();
            PayHelper.this.onPaid(payTag, orderInfo, serviceContent);
        }

        @Override
        public void onFail(String payTag, String onlineOrderNo,
                      String orderInfo,
                      MMCPayController.ServiceContent serviceContent) {
            SharedPrefUtils.put(getContext(), PrefKeys.PAY_STATUS, -1);
            PayHelper.this.onFailed();
            PayHelper.this.onPaid(payTag, orderInfo, serviceContent);
        }

        @Override
        public void onSuccess(String payTag, String onlineOrderNo,
                       String orderInfo,
                      MMCPayController.ServiceContent serviceContent) {
            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();

            if (FyLogger.enabled) {
                FyLogger.logDebug("Marlow --->支付成功:" + serviceContent);
                FyLogger.logTaggedDebug("DaDePlugin", "--->支付成功:" + payTag);
            }
            PayHelper.this.onPaid(payTag, orderInfo, serviceContent);
            // Runs after onPaid and before queryOrder, and marks the record for the controller's
            // payTag with status 1.
            OrderRecorder.updateOrderStatus(DadePlugin.getInstance()
                    .getContext(), payTag, 1);

            PayHelper.this.queryOrder(orderInfo);
        }
    };

    /**
     * When non-null, onPaySuccess also queries this order after updating the record.
     */
    private String pendingOrderId;

    static {
        // Runs when the class loads: a missing pay handler throws here, so the class fails to
        // initialize before any static pay method can run.
        Objects.requireNonNull(DadePlugin.getInstance().getPayHandler());
    }

    /**
     * Public entry to decodeValue, which hands the string to ParamDecoder.
     */
    public static String decodeParam(String paramStr) {
        return decodeValue(paramStr);
    }

    /**
     * Packs the service ID, the count and four timestamps into one JSON object, reuses serviceId
     * to hold its text, and wraps that text with the constant 2. For example, serviceId "7" with
     * jCount 3 gives text containing "id":"7" and "jiachiNumber":3. A put that fails is printed
     * and skipped, and the other keys are kept.
     */
    public static MMCPayController.ServiceContent buildServiceContent(String serviceId, int jCount,
                                                                      long jTime, long qTime, long kTime, long lTime) {
        org.json.JSONObject str = new org.json.JSONObject();
        try {
            str.put("id", serviceId);
            str.put("jiachiNumber", jCount);
            str.put("firstJiachiTime", jTime);
            str.put("firstQingFu", qTime);
            str.put("firstKaiGuang", kTime);
            str.put("lastTime", lTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceId = str.toString();
        return new MMCPayController.ServiceContent(2, serviceId);
    }




    static String decodeValue(String value) {
        return ParamDecoder.decode(value);
    }

    public static MMCPayController.ServiceContent getServiceContent() {
        return serviceContent;
    }

    public static String getPayTag() {
        return payTag;
    }



    /**
     * Forwards to launchPay with postPath in the serviceExtra slot, null as uploadPath, and
     * uploadPath as onlinePath.
     */
    public static void startPay(FragmentActivity context, int module, String orderId,
                                String onlineServiceTag,
                                String postPath,
                                float price, String serviceId,
                                String uploadPath, int count, long jTime, long qTime,
                                long kTime, long lTime,
                                  String payPointId) {
        launchPay(context, module, orderId, onlineServiceTag, postPath, price, serviceId, null, uploadPath, count, jTime, qTime, kTime, lTime, payPointId);
    }

    public static void launchPay(FragmentActivity activity, int moduleId, String orderId,
                                 String onlineServiceTag,
                                 String serviceExtra,
                                 float price,
                                 String serviceId, String uploadPath,
                                 String onlinePath, int count,
                                 long jTime, long qTime, long kTime, long lTime,
                                   String payPointId) {
        // When PrizeUtils reports the pay point empty, the method shows a toast and stops before
        // any static state changes.
        if (PrizeUtils.isEmpty(payPointId)) {
            ToastUtils.show(activity, "付费点为空！");
            return;
        }

        // Static state is set before the order is sent, so it reflects this attempt even if the
        // parse or the send below fails.
        PayHelper.serviceContent = buildServiceContent(serviceId, count, jTime, qTime, kTime, lTime);
        payTag = orderId;
        orderId.replaceAll("ddfy_", "");

        PayParams.Products product = new PayParams.Products();
        product.setId(payPointId);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("id", serviceId);
        parameters.addProperty("jiachiNumber", count);
        parameters.addProperty("firstJiachiTime", jTime);
        parameters.addProperty("firstQingFu", qTime);
        parameters.addProperty("firstKaiGuang", kTime);
        parameters.addProperty("lastTime", lTime);
        // Integer.parseInt throws NumberFormatException unless payPointId is a decimal int; for
        // example "12" becomes 12, but "p12" throws.
        parameters.addProperty("pay_point_id", Integer.parseInt(payPointId));
        product.setParameters(parameters);


        // The handler gets the order ID and a product carrying the pay point ID plus the same six
        // service fields as the stored service content.
        DadePlugin.getInstance()
                .getPayHandler()
                .sendOrder(activity, orderId, product);
    }

    /**
     * Sends an already built product under the given tag, with neither launchPay's pay-point check
     * nor its updates to static state.
     */
    public static void confirmOrder(FragmentActivity context, String onlineTag,
                                    MMCPayController.ServiceContent serviceContent, PayParams.Products products) {
        DadePlugin.getInstance()
                .getPayHandler()
                .sendOrder(context, onlineTag, products);
    }



    /**
     * Marks the record for this instance's orderId field, not for the argument, and then queries
     * pendingOrderId when it is set.
     */
    @Override
    public void onPaySuccess(String orderId) {
        FyLogger.logInfo("-------onPaySuccessed-------");
        if (this.orderId != null) {
            OrderRecorder.updateOrderStatus(DadePlugin.getInstance()
                    .getContext(), this.orderId, 1);
        }
        if (pendingOrderId != null) {
            PayHelper.this.queryOrder(pendingOrderId);
        }
    }

    /**
     * Logs this instance's orderId when logging is on, then calls onFailed; unlike the controller
     * listener, it writes no PAY_STATUS.
     */
    @Override
    public void onPayFailed(String orderId, String reason) {
        if (FyLogger.enabled) {
            FyLogger.logInfo("--->微信支付失败:" + this.orderId);
        }
        onFailed();
    }

    /**
     * Cancellation goes to onPending, as in the controller listener, but no PAY_STATUS is stored.
     */
    @Override
    public void onPayCancel(String orderId) {
        onPending();
    }

    public void onPaid(String orderId, String payTag, MMCPayController.ServiceContent serviceContent) {
        long curTime = System.currentTimeMillis();
        String currency = DadePlugin.getInstance()
                .getPayHandler()
                .getCurrency();
    }

    public void reportPay(String orderId, String pendingOrderId, MMCPayController.ServiceContent serviceContent,
                          String currency, String region) {
        long curTime = System.currentTimeMillis();
        String reportUrl = DadePlugin.getInstance()
                .getPayHandler()
                .getReportUrl();
    }
}
