/*
 * Keeps one JSON string per order id in a private SharedPreferences file, so an order's pay point,
 * content, module, product name and status outlive the screen. saveOrder writes a fresh entry with
 * status 0. updateOrderStatus reads that entry back, changes only its status and writes it under
 * the same id. getOrder parses an entry and gives null when it is absent or unreadable.
 */
package oms.mmc.fu.order;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.pay.MMCPayController;

/** The orders of the 大德 screens kept on the device by order id: pay point, record, module, product and status (1 paid). */
public final class OrderRecorder {
    private static final String NAME = "fy_orders";

    private OrderRecorder() {
    }

    public static void saveOrder(Context context, String orderId, String serverId, MMCPayController.ServiceContent content,
                                 String module, String productName) {
        JSONObject order = new JSONObject();
        try {
            order.put("serverId", serverId).put("content", content.content).put("module", module)
                    .put("productName", productName).put("status", 0);
        } catch (JSONException e) {
            return;
        }
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value in memory.
        prefs(context).edit().putString(orderId, order.toString()).apply();
    }

    public static void updateOrderStatus(Context context, String orderId, int status) {
        JSONObject order = getOrder(context, orderId);
        if (order == null) {
            // An unknown id is not an error: an entry holding only the status is written under it.
            order = new JSONObject();
        }
        try {
            order.put("status", status);
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(orderId, order.toString()).apply();
    }

    public static JSONObject getOrder(Context context, String orderId) {
        String saved = prefs(context).getString(orderId, null);
        try {
            // A stored string that cannot be parsed reads as null, the same as a missing order, so
            // callers cannot tell the two apart.
            return saved == null ? null : new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Forgets every order kept on the device (on signing out). */
    public static void clearOrders(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
