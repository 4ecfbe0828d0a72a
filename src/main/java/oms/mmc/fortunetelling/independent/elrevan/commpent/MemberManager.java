/*
 * An eagerly built shared instance that allows ads only while the current user session reports the
 * user as non-VIP.
 */
package oms.mmc.fortunetelling.independent.elrevan.commpent;

import user.UserSession;

/** Membership: a VIP member sees no ads. */
public class MemberManager {
    private static final MemberManager INSTANCE = new MemberManager();

    public static MemberManager getInstance() {
        return INSTANCE;
    }

    public boolean canShowAds() {
        return !UserSession.getInstance().isVip();
    }
}
