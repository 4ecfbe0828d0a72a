package com.talvavan.elrevan.lib.system.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The broadcast "OnlineDataUpdated": the remote settings changed, so the main screen reads its hot year, icons and ad card again. */
public class OnlineDataReceiver extends BroadcastReceiver {
    private final ElrevanMainActivity activity;

    public OnlineDataReceiver(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadHotYear();
        activity.loadJieyiIcon();
        activity.loadLiunianIcon();
        ElrevanMainActivity.refreshAdCard(activity);
    }
}
