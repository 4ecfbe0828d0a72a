/*
 * Shows or hides two optional main-screen views from remote settings read through ApiClient.
 * setupMarquee hides the notice when its text is empty. setupDragLayout parses the float entry's
 * JSON, loads its icon and opens its url in the in-app browser on tap. Either method returns at
 * once when handed a null view.
 */
package com.talvavan.elrevan.lib.system.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvavan.elrevan.lib.system.ui.view.CanDragLayout;
import com.talvavan.elrevan.lib.system.ui.view.MarQueeView;

import org.json.JSONObject;

import config.ApiClient;
import image.ImageLoader;
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity;

/**
 * The main screen's remote banners: the scrolling notice (setting "main_marquee_text") and the float entry that can
 * be dragged aside (setting "main_float_entry": {"isOpen", "iconUrl", "url"}). Each stays hidden unless it is set.
 */
public class MainBannerHelper {
    private final Activity activity;

    public MainBannerHelper(Activity activity) {
        this.activity = activity;
    }

    public void setupMarquee(MarQueeView marQueeView) {
        if (marQueeView == null) return;
        // The empty default means an unset setting hides the marquee.
        String text = ApiClient.getInstance().getValue(activity, "main_marquee_text", "");
        if (TextUtils.isEmpty(text)) {
            marQueeView.setVisibility(View.GONE);
        } else {
            marQueeView.setVisibility(View.VISIBLE);
            marQueeView.setText(text);
            marQueeView.startAnimation();
        }
    }

    public void setupDragLayout(CanDragLayout dragLayout, ImageView content) {
        if (dragLayout == null || content == null) return;
        JSONObject entry;
        // Malformed JSON falls back to an empty object, which reads as isOpen false, so the entry
        // is hidden rather than the call failing.
        try {
            entry = new JSONObject(ApiClient.getInstance().getValue(activity, "main_float_entry", "{}"));
        } catch (Exception e) {
            entry = new JSONObject();
        }
        // optString gives an empty string for a missing url, which also hides the entry.
        final String url = entry.optString("url");
        if (!entry.optBoolean("isOpen", false) || TextUtils.isEmpty(url)) {
            dragLayout.setVisibility(View.GONE);
            return;
        }
        dragLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(activity, entry.optString("iconUrl"), content, 0);
        content.setOnClickListener(v -> WebBrowserActivity.goBrowser(activity, url));
    }
}
