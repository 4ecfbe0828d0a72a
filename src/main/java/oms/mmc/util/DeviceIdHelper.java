package oms.mmc.util;

import android.content.Context;

/** The device number the pay server registers an installation under. */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static String getDeviceSn(Context context) {
        return UniqueIdUtil.getUniqueId(context);
    }
}
