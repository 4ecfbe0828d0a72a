package accountimpl;

import online.VipStatusChecker;
import user.UserSession;

/** The GM edition's account callback: on signing in or out the VIP state is checked again for that account. */
public class AccountCallback implements UserSession.SessionCallback {
    @Override
    public void onLoginStateChanged(boolean login) {
        VipStatusChecker.check();
    }
}
