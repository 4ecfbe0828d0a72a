/*
 * Holds product id tables and turns the payment activity's result into a PayCallback call. isPack
 * acts only on request code 567 with RESULT_OK and a non-null intent. There, pay_status 2 leads to
 * onSuccess with an order id, and any other status leads to onFailure.
 */
package app.lamp;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product ids and handling of the payment activity result.
 */
public class PaymentHelper {

    /**
     * Callback for payment completion.
     */
    public interface PayCallback {
        /**
         * Receives either the raw order string or the "id" taken from the order JSON, depending on
         * the string's prefix.
         */
        void onSuccess(String orderId);
        void onFailure();
    }

    /**
     * Each table lists the same four suffixes in the same order, so one index selects the matching
     * option in every table.
     */
    public static final String[] LAMP_PRODUCTS = {
        "mingdeng_30",
        "mingdeng_90",
        "mingdeng_365",
        "mingdeng_1095"
    };

    public static final String[] TAOCAN_2_PRODUCTS = {
        "mingdengtaocan_2_30",
        "mingdengtaocan_2_90",
        "mingdengtaocan_2_365",
        "mingdengtaocan_2_1095"
    };

    public static final String[] TAOCAN_3_PRODUCTS = {
        "mingdengtaocan_3_30",
        "mingdengtaocan_3_90",
        "mingdengtaocan_3_365",
        "mingdengtaocan_3_1095"
    };

    public static final String[] TAOCAN_5_PRODUCTS = {
        "mingdengtaocan_5_30",
        "mingdengtaocan_5_90",
        "mingdengtaocan_5_365",
        "mingdengtaocan_5_1095"
    };

    /**
     * Handles the payment activity result and reports the order id or the failure.
     */
    public static void isPack(int requestCode, int resultCode, Intent data, PayCallback callback) {
        if (requestCode == 567 && Activity.RESULT_OK == resultCode && data != null) {
            // A missing pay_status reads as 0, which falls through to onFailure.
            int payStatus = data.getIntExtra("pay_status", 0);
            if (payStatus == 2) {
                String payOrderData = data.getStringExtra("pay_order_data");
                if (callback != null) {
                    try {
                        // Strings starting with LAPP or FREE are passed on unchanged as the order
                        // id. Anything else must be JSON whose "id" becomes the order id. If
                        // parsing fails, the error is printed and neither callback method runs.
                        if (payOrderData.startsWith("LAPP") || payOrderData.startsWith("FREE")) {
                            callback.onSuccess(payOrderData);
                        } else {
                            JSONObject jsonObject = new JSONObject(payOrderData);
                            String orderId = jsonObject.getString("id");
                            callback.onSuccess(orderId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
