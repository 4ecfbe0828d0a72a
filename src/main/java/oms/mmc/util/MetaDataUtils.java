package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Values of the application's manifest meta-data. */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    /** The text value under key; null when it is absent or not text. */
    public static String getValue(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            return value instanceof String ? (String) value : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
