// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks runtime permissions: the callback hears whether all of them are granted (no prompt is shown here). */
public class XPermission {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final Context context;
    private final String[] permissions;
    private SimpleCallback callback;

    private XPermission(Context context, String... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static XPermission create(Context context, String... permissions) {
        return new XPermission(context, permissions);
    }

    public XPermission callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (callback == null) return;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
