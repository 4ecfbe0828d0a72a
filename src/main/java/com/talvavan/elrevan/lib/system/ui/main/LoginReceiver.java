package com.talvavan.elrevan.lib.system.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The broadcast "talvavan_elrevan_login": someone signed in or out, so the main screen reloads its person and reports the user. */
public class LoginReceiver extends BroadcastReceiver {
    private final ElrevanMainActivity activity;

    public LoginReceiver(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ElrevanMainActivity.loadContactFromIntent(activity);
        activity.reportUserInfo();
    }
}
