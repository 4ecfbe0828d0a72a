package com.talvavan.elrevan.lib.system.util;

import android.content.Context;

import com.talvavan.elrevan.lib.system.pay.PayVersionHelper;

/** The action-bar screens' configuration that the application hands out (PageTracker.getConfig). */
public class ActionBarConfig {

    /** A screen's own helper of the version [key]: the chart screens' pay version (PayVersionHelper). */
    public Object getHelper(Context context, String key) {
        return new PayVersionHelper(key);
    }
}
