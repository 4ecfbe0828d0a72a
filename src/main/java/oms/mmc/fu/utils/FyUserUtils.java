package oms.mmc.fu.utils;

import android.content.Context;

import java.util.List;

import data.LingFuDataManager;
import oms.mmc.fu.module.bean.LingFu;

/** The user's amulets of the older 大德 screens. */
public final class FyUserUtils {
    /** An amulet id whose row, once shown with a single record, shows the 请符 guide; -1 for none. */
    public static int pendingFuId = -1;

    private FyUserUtils() {
    }

    /** The user's amulets as last loaded. */
    public static List<LingFu> loadLocalList(Context context) {
        return LingFuDataManager.getInstance(context).getUserLingFus();
    }

    public static List<LingFu> getLingFuList(Context context) {
        return loadLocalList(context);
    }
}
