/*
 * On each click, reads the remote "newyear_url" value anew and opens it in the in-app browser, so
 * a changed setting takes effect without rebuilding the listener.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.view.View;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import config.ApiClient;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;
import oms.mmc.fortunetelling.independent.elrevan.app.ZiweiAppFlags;

/** The new-year button of the ad edition: opens the new-year page (remote setting "newyear_url"). */
public class NewYearClickListener implements View.OnClickListener {
    private final ElrevanMainActivity activity;
    private final ZiweiAppFlags application;

    public NewYearClickListener(ElrevanMainActivity activity, ZiweiAppFlags application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        String url = ApiClient.getInstance().getValue(activity, "newyear_url", "");
        // An empty value, which is also the default passed in, makes the click do nothing.
        if (!url.isEmpty()) WebBrowserActivity.goBrowser(activity, url);
    }
}
