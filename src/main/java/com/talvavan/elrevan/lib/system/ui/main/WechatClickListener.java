/*
 * The bean is given once at construction and held, so a tap opens the first URL the setting had
 * when the listener was made.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.view.View;

import com.talvavan.elrevan.lib.system.bean.ElrevanOnlineBean;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;

/** The "follow us on WeChat" card (remote setting "517_GM_Main_Follow_Wechat"): a tap opens its page. */
public class WechatClickListener implements View.OnClickListener {
    private final ElrevanMainActivity activity;
    private final ElrevanOnlineBean bean;

    public WechatClickListener(ElrevanMainActivity activity, ElrevanOnlineBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bean itself must not be null; an absent or empty URL list makes the tap do nothing.
        if (bean.getUrls() != null && !bean.getUrls().isEmpty()) {
            WebBrowserActivity.goBrowser(activity, bean.getUrls().get(0));
        }
    }
}
