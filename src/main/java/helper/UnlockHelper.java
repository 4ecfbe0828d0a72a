package helper;

import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper;

/**
 * Whether the older 财位罗盘 is unlocked: its Google Play purchase (BuyDorroRelActivity's PayResultCallback) or the
 * synced record of its paid order (FengShuiRecordManager) keeps the service key on the device.
 */
public class UnlockHelper {
    public static final String SERVICE_KEY = "lorneto_jishen";

    public boolean isUnlocked() {
        return PreferenceHelper.getBoolean(SERVICE_KEY, false);
    }
}
