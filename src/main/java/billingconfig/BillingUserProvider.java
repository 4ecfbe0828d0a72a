package billingconfig;

import account.AccountHelper;
import gmbilling.BillingManager;

/** Tells the billing who buys: the signed-in user's id (empty when nobody is signed in). */
public class BillingUserProvider implements BillingManager.UserProvider {
    @Override
    public String getUserId() {
        return AccountHelper.getInstance().getUserId();
    }
}
