package oms.mmc.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device's Android id; the installation's id when the system gives none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? UniqueIdUtil.getUniqueId(context) : id;
    }
}
