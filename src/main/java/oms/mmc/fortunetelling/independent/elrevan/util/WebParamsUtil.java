package oms.mmc.fortunetelling.independent.elrevan.util;

import oms.mmc.web.WebIntentParams;

/** The web page parameters of the old 紫微 screens. */
public final class WebParamsUtil {

    private WebParamsUtil() {
    }

    /** [isGm] whether the page opens in the Google Play edition. */
    public static WebIntentParams create(boolean isGm) {
        WebIntentParams params = new WebIntentParams();
        params.setAppSpell("ziwei");
        params.setIsgm(isGm);
        return params;
    }
}
