/*
 * Records that the main guide was seen. When the guide dialog reports its dismissal, this writes
 * true under "Key_elrevan_main_guide" into the preferences passed in.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.content.SharedPreferences;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;
import com.talvavan.elrevan.lib.system.ui.dialog.GuideDialog;

/** The main screen's guide is shown once: closing it stores "Key_elrevan_main_guide". */
public class GuideDialogListener implements GuideDialog.GuideListener {
    private final ElrevanMainActivity activity;
    private final SharedPreferences preferences;

    public GuideDialogListener(ElrevanMainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onDismiss() {
        // apply writes to disk in the background, so the handler returns at once.
        preferences.edit().putBoolean("Key_elrevan_main_guide", true).apply();
    }
}
