// Stand-in for the maker's Google Play billing SDK (no billing service here): billing does not start, so its
// listener hears onInitFailed and nothing is bought.
package googlepay;

import app.util.AppContextHolder;

public class PayResultHelper {
    private static boolean debug;
    private static String packageName;

    public static void init(boolean isDebug, String appPackage, String publicKey, BillingInitListener listener) {
        debug = isDebug;
        packageName = appPackage;
        if (listener != null) listener.onInitFailed(AppContextHolder.getInstance().getContext());
    }
}
