package oms.mmc.fortunetelling.independent.elrevan.provider;

import android.text.TextUtils;

/** An order's paycode: the services it bought, comma-separated. */
final class PayCodeParser {
    private PayCodeParser() {
    }

    static String[] parse(String payCode) {
        return TextUtils.isEmpty(payCode) ? new String[0] : payCode.split(",");
    }
}
