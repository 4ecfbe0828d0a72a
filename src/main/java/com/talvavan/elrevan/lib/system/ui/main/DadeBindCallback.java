package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.manager.DadeDataManager;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** Once this device's 大德 records are bound, the main screen shows the 大德 notice. */
public class DadeBindCallback implements DadeDataManager.BindCallback {
    private final ElrevanMainActivity activity;

    public DadeBindCallback(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBound() {
        if (!activity.isFinishing()) activity.showTipsNotify();
    }
}
