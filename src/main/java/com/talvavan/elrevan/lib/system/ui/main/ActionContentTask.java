package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** Opens the page that the main screen's intent named in its "actioncontent" extra (a target key or a class name). */
public class ActionContentTask implements Runnable {
    private final ElrevanMainActivity activity;
    private final String action;

    public ActionContentTask(ElrevanMainActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        ElrevanMainActivity.openTarget(activity, action);
    }
}
