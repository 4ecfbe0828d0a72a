package com.talvavan.elrevan.lib.system.ui.main;

import android.text.TextUtils;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import config.ApiClient;

/** The notice setting (key "111116"): when one is set, the main screen's notice line shows it. */
public class NoticeConfigCallback implements ApiClient.ConfigCallback {
    private final ElrevanMainActivity activity;

    public NoticeConfigCallback(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String value) {
        if (!TextUtils.isEmpty(value)) activity.showTipsNotify();
    }
}
