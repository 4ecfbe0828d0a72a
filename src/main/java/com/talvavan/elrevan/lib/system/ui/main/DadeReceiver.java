package com.talvavan.elrevan.lib.system.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The broadcast "talvavan_elrevan_dade": the 大德 records changed, so the main screen binds them again. */
public class DadeReceiver extends BroadcastReceiver {
    private final ElrevanMainActivity activity;

    public DadeReceiver(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ElrevanMainActivity.loadDadeData(activity);
    }
}
