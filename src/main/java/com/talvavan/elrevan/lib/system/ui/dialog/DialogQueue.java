package com.talvavan.elrevan.lib.system.ui.dialog;

import android.content.Context;
import android.os.Handler;

/** Runs a dialog's showing on the main thread after what is already queued there, so dialogs open one after another. */
public final class DialogQueue {
    private DialogQueue() {
    }

    public static void post(Context context, Runnable show) {
        new Handler(context.getMainLooper()).post(show);
    }
}
