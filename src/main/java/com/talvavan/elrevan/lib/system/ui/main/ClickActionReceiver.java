package com.talvavan.elrevan.lib.system.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/**
 * The broadcast "mmc.talvavan.elrevan.action.click": another screen asks the main screen to open a target (extra
 * "action", a target key) or, after a sign-in sync ("talvavan_elrevan_load_subs"), to reload the current person.
 */
public class ClickActionReceiver extends BroadcastReceiver {
    private final ElrevanMainActivity activity;

    public ClickActionReceiver(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (!TextUtils.isEmpty(action)) {
            ElrevanMainActivity.navigateTo(activity, action, false);
        } else if (intent.getBooleanExtra("talvavan_elrevan_load_subs", false)) {
            ElrevanMainActivity.loadContactFromIntent(activity);
        }
    }
}
