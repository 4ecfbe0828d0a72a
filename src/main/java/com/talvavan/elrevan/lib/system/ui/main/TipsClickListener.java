/*
 * On each tap the notice setting is read and parsed again rather than held, so the page opened
 * follows the latest remote value; only the first URL is used.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.view.View;

import com.talvavan.elrevan.lib.system.bean.ElrevanOnlineBean;
import com.talvavan.elrevan.lib.system.repository.network.ResponseParser;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import config.ApiClient;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;

/** The 大德 notice line (remote setting "510_GM_notice_dade"): a tap opens its page. */
public class TipsClickListener implements View.OnClickListener {
    private final ElrevanMainActivity activity;

    public TipsClickListener(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ElrevanOnlineBean bean = ResponseParser.getInstance().parse(
                ApiClient.getInstance().getValue(activity, "510_GM_notice_dade", null), ElrevanOnlineBean.class);
        // If the setting is missing, the parse returns null, or the URL list is absent or empty,
        // the tap has no effect.
        if (bean != null && bean.getUrls() != null && !bean.getUrls().isEmpty()) {
            WebBrowserActivity.goBrowser(activity, bean.getUrls().get(0));
        }
    }
}
