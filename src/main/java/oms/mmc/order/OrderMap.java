package oms.mmc.order;

import java.util.HashMap;

/** An order of the old app: its values by key (paycode: the services bought, comma-separated). */
public class OrderMap {
    final HashMap<String, String> values = new HashMap<>();

    public String getString(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }
}
