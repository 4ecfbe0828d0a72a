/*
 * Marks the yearly chart guide as seen by storing true under the preference key that
 * showGuideIfNeeded reads, so it is not prepared again.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.SharedPreferences;

import guide.GuideLayer;

public class GuideDismissListener implements GuideLayer.OnDismissListener {

    private final ElrevanPanYearActivity activity;
    private final SharedPreferences preferences;

    public GuideDismissListener(ElrevanPanYearActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onDismiss() {
        preferences.edit().putBoolean("Key_elrevan_liunian_guide", true).apply();
    }
}
