package oms.mmc.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import config.ApiClient;

/** The SDK's online parameters: the app's remote settings (config.ApiClient) read by key. */
public final class OnlineParams {

    /** The shop entry (setting "shop_info": {"enabled", "url", "title"}). */
    public static class ShopInfo {
        public boolean enabled;
        public String url;
        public String title;
    }

    private OnlineParams() {
    }

    /** The settings are kept current by the app's remote config; nothing is held here to refresh. */
    public static void update(Context context) {
    }

    public static String getParam(Context context, String key) {
        return ApiClient.getInstance().getValue(context, key, "");
    }

    public static ShopInfo getShopInfo(Context context) {
        String value = getParam(context, "shop_info");
        if (TextUtils.isEmpty(value)) return null;
        try {
            JSONObject json = new JSONObject(value);
            ShopInfo info = new ShopInfo();
            info.enabled = json.optBoolean("enabled");
            info.url = json.optString("url");
            info.title = json.optString("title");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
