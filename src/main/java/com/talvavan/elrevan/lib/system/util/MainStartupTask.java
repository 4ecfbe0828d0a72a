package com.talvavan.elrevan.lib.system.util;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** What the old main screen does once it is set up: shows the current person (the one the intent names, else the selected one). */
public class MainStartupTask implements Runnable {
    private final ElrevanMainActivity activity;

    public MainStartupTask(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ElrevanMainActivity.loadContactFromIntent(activity);
    }
}
