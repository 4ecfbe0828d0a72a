package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/**
 * Runs three seconds after the main screen starts: the first-start recommendation, at once while the screen is
 * shown, else queued for its next resume.
 */
public class DelayedLoadTask implements Runnable {
    private final ElrevanMainActivity activity;

    public DelayedLoadTask(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        if (ElrevanMainActivity.isPaused(activity)) {
            ElrevanMainActivity.setPendingGuide(activity, true);
            ElrevanMainActivity.setPendingRunnable(activity, () -> ElrevanMainActivity.showFirstEnterRecommend(activity));
        } else {
            ElrevanMainActivity.showFirstEnterRecommend(activity);
        }
    }
}
