/*
 * A click handler that holds the main screen and the URL given at construction. Each click opens
 * that URL, passed as is, in the in-app web browser.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.view.View;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.app.ZiweiAppFlags;

/** The main screen's activity button (remote setting "activitybutton"): opens the event's page. */
public class ActivityButtonClickListener implements View.OnClickListener {
    private final ElrevanMainActivity activity;
    private final ZiweiAppFlags application;
    /**
     * Fixed when the listener is built; a new URL needs a new listener.
     */
    private final String url;

    public ActivityButtonClickListener(ElrevanMainActivity activity, ZiweiAppFlags application, String url) {
        this.activity = activity;
        this.application = application;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        WebBrowserActivity.goBrowser(activity, url);
    }
}
