package com.talvavan.elrevan.lib.system.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

/**
 * Lays out an action-bar screen: the SDK's top bar, the screen's content and the bottom bar, with
 * an ad strip under them. A screen turns the top bar and the ads off (requestTopView,
 * requestAds); this build has no ad SDK, so the ad strip stays empty.
 */
public class ActivityHelper {
    private LinearLayout rootView;
    private MMCTopBarView topBarView;
    private MMCBottomBarView bottomBarView;
    private FrameLayout contentView;
    private FrameLayout adView;
    private boolean showTopView = true;
    private boolean showAds = true;

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        topBarView = new MMCTopBarView(activity);
        contentView = new FrameLayout(activity);
        bottomBarView = new MMCBottomBarView(activity);
        adView = new FrameLayout(activity);
        rootView.addView(topBarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        rootView.addView(bottomBarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        CharSequence title = activity.getTitle();
        topBarView.getTopTextView().setText(title);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void requestTopView(boolean isRequest) {
        showTopView = isRequest;
        if (topBarView != null) topBarView.setVisibility(isRequest ? View.VISIBLE : View.GONE);
    }

    /** The floating top view (over the content) is not drawn in this build; a request changes nothing. */
    public void requestFloatTopView(boolean isRequest) {
    }

    public void requestAds(boolean isRequest) {
        showAds = isRequest;
        if (adView != null) adView.setVisibility(isRequest ? View.VISIBLE : View.GONE);
    }

    public void setContentView(View view) {
        contentView.removeAllViews();
        contentView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public View getRootView() {
        return rootView;
    }

    /** Shows the title in the top bar; false when the top bar is off (the platform title is used). */
    public boolean setTitle(CharSequence title) {
        topBarView.getTopTextView().setText(title);
        return showTopView;
    }

    public boolean setTitle(int titleId) {
        return setTitle(topBarView.getContext().getString(titleId));
    }

    public MMCTopBarView getTopBarView() {
        return topBarView;
    }

    public MMCBottomBarView getBottomBarView() {
        return bottomBarView;
    }
}
