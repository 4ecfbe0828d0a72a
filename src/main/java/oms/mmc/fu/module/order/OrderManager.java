package oms.mmc.fu.module.order;

import android.app.Activity;
import android.content.Intent;

import com.talvavan.pay.model.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay3.ProductIds;
import oms.mmc.fu.DaDePayActivity;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.order.OrderRecorder;
import oms.mmc.pay.MMCPayController;
import orderflow.OrderCallback;

/**
 * Pays for a step of an amulet on the 大德 pay screen (DaDePayActivity, request 567). The pay point is the amulet's
 * row of ProductIds' table, in the column of the step (its fourth digit: 1 请符, 2 开光, 3 加持); the order's service
 * content is the record's id and times. The pay screen answers paid (pay_status 2, which the paying screen reads
 * itself) or not (a cancel).
 */
public class OrderManager {
    public static final int REQUEST_PAY = 567;

    private static MMCPayController.ServiceContent serviceContent;
    private static String serverId;

    private final Activity activity;
    private OrderCallback callback;
    private String outTradeNo;

    public OrderManager(Activity activity, OrderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(PaymentParams params, Activity activity) {
        LingFu fu = params.fu;
        serverId = getServerId(fu, params.type);
        JSONObject record = new JSONObject();
        try {
            record.put("id", params.id).put("jiachiNumber", fu.jiachiNumber).put("firstJiachiTime", fu.firstJiachiTime)
                    .put("firstQingFu", fu.firstBuyTime).put("firstKaiGuang", fu.firstKaiGuangTime).put("lastTime", fu.lastTime)
                    .put("price", params.price);
            if (params.prizeId != null) {
                record.put("prizeId", params.prizeId).put("freeType", params.freeType);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        serviceContent = new MMCPayController.ServiceContent(2, record.toString());
        outTradeNo = params.id;
        OrderRecorder.saveOrder(activity, outTradeNo, serverId, serviceContent, "dadefuyun", getProductName(serverId));

        PayParams payParams = new PayParams();
        payParams.setProductString("[{\"id\":\"" + serverId + "\"}]");
        Intent intent = new Intent(activity, DaDePayActivity.class)
                .putExtra(PayParams.INTENT_PARAMS, payParams)
                .putExtra("data", serviceContent)
                .putExtra("serverId", serverId);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    /** A pay screen's answer: anything but paid is a cancel of the order; done either way. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PAY || callback == null) {
            return;
        }
        boolean paid = resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("pay_status", 0) == 2;
        if (!paid) {
            OrderRecorder.updateOrderStatus(activity, outTradeNo, -1);
            callback.onCancel(outTradeNo);
        }
        callback.onComplete();
    }

    public void onDestroy() {
        callback = null;
    }

    /** The pay point of [fu]'s step [type]. */
    public static String getServerId(LingFu fu, PaymentParams.PayType type) {
        String[][] table = ProductIds.skuTable;
        int row = Math.floorMod(fu.getId() - 1, table.length);
        return table[row][type.getValue() - 1];
    }

    /** The step that pay point [serverId] pays for, by its fourth digit. */
    public static PaymentParams.PayType getPayType(String serverId) {
        return PaymentParams.PayType.valueOf(serverId.charAt(3) - '0');
    }

    public static String getProductName(String serverId) {
        switch (getPayType(serverId)) {
            case QING:
                return "请符";
            case KAIGUANG:
                return "开光";
            default:
                return "加持";
        }
    }

    /** The service content and pay point of the last order sent to the pay screen. */
    public static MMCPayController.ServiceContent getServiceContent() {
        return serviceContent;
    }

    public static String getServerId() {
        return serverId;
    }
}
