package com.talvavan.elrevan.lib.system.ui.main;

import android.os.Message;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import app.archive.ContactArchiveManager;

/** Off the main thread at start: loads the persons (the archives), then has the main screen show the current one. */
public class PrefetchTask implements Runnable {
    private final ElrevanMainActivity activity;

    public PrefetchTask(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactArchiveManager.Companion.instance().loadContacts(() -> {
            if (ElrevanMainActivity.getHandler(activity) != null) {
                Message.obtain(ElrevanMainActivity.getHandler(activity), MainHandler.MSG_LOAD_CONTACT).sendToTarget();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
