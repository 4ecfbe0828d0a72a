package oms.mmc.util;

/** The app's product key, set at start for the SDK's requests. */
public final class AppInfo {
    private static String productKey;

    private AppInfo() {
    }

    public static void setProductKey(String key) {
        productKey = key;
    }
}
