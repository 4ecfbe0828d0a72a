package com.talvavan.elrevan.lib.system.ui.main;

import android.os.Message;

import com.talvavan.elrevan.lib.system.data.contact.ContactStore;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** Off the main thread at start: reads the persons kept on the device, then has the main screen show the current one. */
public class PrefetchTask implements Runnable {
    private final ElrevanMainActivity activity;

    public PrefetchTask(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactStore.getInstance(activity).count();
        if (ElrevanMainActivity.getHandler(activity) != null) {
            Message.obtain(ElrevanMainActivity.getHandler(activity), MainHandler.MSG_LOAD_CONTACT).sendToTarget();
        }
    }
}
