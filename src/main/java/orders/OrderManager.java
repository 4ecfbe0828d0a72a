package orders;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.order.OrderMap;

/** The old app's orders, kept per person (its fingerprint) in its preferences as JSON. */
public final class OrderManager {
    private OrderManager() {
    }

    public static List<OrderMap> getOrders(Context context, String fingerPrint) {
        String json = context.getSharedPreferences("old_app_orders", Context.MODE_PRIVATE).getString(fingerPrint, null);
        List<OrderMap> orders = json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<OrderMap>>() { }.getType());
        return orders != null ? orders : new ArrayList<>();
    }

    /** Keeps a paid order of the person with this fingerprint: the services bought ([payCode], comma-separated). */
    public static void addOrder(Context context, String fingerPrint, String payCode) {
        List<OrderMap> orders = getOrders(context, fingerPrint);
        OrderMap order = new OrderMap();
        order.put("paycode", payCode);
        orders.add(order);
        context.getSharedPreferences("old_app_orders", Context.MODE_PRIVATE).edit()
                .putString(fingerPrint, new Gson().toJson(orders)).apply();
    }
}
