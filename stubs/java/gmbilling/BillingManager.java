// Stand-in for the maker's Google Play billing SDK (no billing service here): it keeps its settings, its purchase
// listener and user provider; nothing is ever bought, so the listener is never told of a purchase.
package gmbilling;

import android.app.Application;

import oms.mmc.fu.utils.PurchaseListener;

public class BillingManager {
    private static final BillingManager instance = new BillingManager();

    private BillingConfig config;
    private PurchaseListener purchaseListener;
    private UserProvider userProvider;

    /** Who buys. */
    public interface UserProvider {
        String getUserId();
    }

    public static BillingManager getInstance() { return instance; }

    public void setConfig(BillingConfig config) { this.config = config; }
    public void setPurchaseListener(PurchaseListener listener) { purchaseListener = listener; }
    public void setUserProvider(UserProvider provider) { userProvider = provider; }
    public void init(Application app) { }
}
