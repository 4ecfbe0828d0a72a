package oms.mmc.fortunetelling.independent.elrevan.config;

import config.ApiClient;

/**
 * The old main screen's switches, from the remote settings: the settings menu (on unless "elrevan_menu_enabled" is
 * "false"), the shop entry ("elrevan_shop_enabled", on by default) and the ad-tracking tag ("elrevan_ad_track", off).
 */
public final class AppFeatureConfig {
    private static final AppFeatureConfig INSTANCE = new AppFeatureConfig();

    public static AppFeatureConfig getInstance() {
        return INSTANCE;
    }

    private boolean flag(String key, String defaultValue) {
        return "true".equals(ApiClient.getInstance().getString(key, defaultValue));
    }

    public boolean isMenuEnabled() {
        return flag("elrevan_menu_enabled", "true");
    }

    public boolean isShopEnabled() {
        return flag("elrevan_shop_enabled", "true");
    }

    public boolean isAdTrackEnabled() {
        return flag("elrevan_ad_track", "false");
    }
}
