package com.talvavan.elrevan.lib.system.manager;

import android.app.Activity;
import android.content.Context;

import oms.mmc.fu.utils.LingFuManager;

/** The 大德 (amulet) records of this device: bound to the user once, through the amulet records' sync. */
public final class DadeDataManager {

    /** Hears that the records are bound. */
    public interface BindCallback {
        void onBound();
    }

    private static Context appContext;

    private DadeDataManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void bindData(Activity activity, BindCallback callback) {
        LingFuManager.getInstance().sync(activity);
        if (callback != null) callback.onBound();
    }
}
