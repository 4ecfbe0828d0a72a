package cbghelper;

import android.app.Activity;
import android.content.Context;

import eventhandle.EventHandleBase;
import oms.mmc.fortunetelling.independent.elrevan.util.AdSwitchUtil;
import user.UserSession;

/**
 * The treasure shop's view of the user: the member id its coupons are asked for, the app's VIP state, whether ads
 * are off, and the host's sign-in and VIP pages (the shop handle the app registered with app.vip.VipManager).
 */
public class VipManager {
    private static VipManager instance;
    private final Context context;
    private final Provider provider = new Provider();

    private VipManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VipManager getInstance(Context context) {
        if (instance == null) {
            instance = new VipManager(context);
        }
        return instance;
    }

    /** What a signed-out device got in the shop is moved to the user who signs in on it. */
    public boolean isSyncEnabled() {
        return true;
    }

    public String getMemberId() {
        return UserSession.getInstance().getUserIdText();
    }

    public boolean isVip() {
        return app.vip.VipManager.getInstance().isPlatformVip();
    }

    /** A VIP whose membership has no end. */
    public boolean isLifetimeVip() {
        return isVip() && app.vip.VipManager.getInstance().getEndTimestamp() <= 0;
    }

    public boolean isAdHidden() {
        return AdSwitchUtil.isAdDisabled(context);
    }

    public Provider getProvider() {
        return provider;
    }

    /** The host's pages, through its shop handle; with none registered nothing opens. */
    public static class Provider {
        public void login(Activity activity) {
            EventHandleBase router = app.vip.VipManager.getInstance().getRouter();
            if (router != null) {
                router.goLogin(activity);
            }
        }

        public void openVip(Activity activity, String extra) {
            EventHandleBase router = app.vip.VipManager.getInstance().getRouter();
            if (router != null) {
                router.goVip(activity, extra);
            }
        }
    }
}
