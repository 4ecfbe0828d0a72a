/*
 * Base activity that wraps each screen's content in a layout from ActivityHelper with top and
 * bottom bars, and forwards lifecycle calls to ActivityHelper and PageTracker. Every
 * setContentView overload ends in the two-argument form. That form hands the view to layoutHelper,
 * installs its root view, then calls setupView so subclasses can adjust the bars through the setup
 * hooks. isMmcActionBarMode, false here, decides whether pause and resume also report page start
 * and end under the local class name.
 */
package com.talvavan.elrevan.lib.system.ui.activity;

import com.talvavan.elrevan.lib.system.util.ActionBarConfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvavan.elrevan.lib.system.util.ActivityHelper;
import com.talvavan.elrevan.lib.system.util.PageTracker;

import me.yokeyword.fragmentation.SupportActivity;

import oms.mmc.app.MMCApplication;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

import analytics.Analytics;

public class BaseSupportMmcActionBarActivity extends SupportActivity {

    public PageTracker actionBarHelper = new PageTracker();
    public ActivityHelper layoutHelper = new ActivityHelper();

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attach and Analytics.register run after super.onCreate and before layoutHelper.onCreate,
        // and a subclass's setContentView runs only after all of these return.
        actionBarHelper.attach(this);
        Analytics.register(this);
        layoutHelper.onCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        layoutHelper.onPause();
        // Outside action-bar mode, the page end is recorded before the tracker pauses, mirroring
        // onResume, which records the page start before resuming. In action-bar mode, only onPause
        // is forwarded.
        if (isMmcActionBarMode()) {
            actionBarHelper.onPause();
        } else {
            actionBarHelper.onPageEnd(getLocalClassName());
            actionBarHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutHelper.onResume();
        if (isMmcActionBarMode()) {
            actionBarHelper.onResume();
        } else {
            actionBarHelper.onPageStart(getLocalClassName());
            actionBarHelper.onResume();
        }
    }

    public MMCApplication getMmcApplication() {
        return actionBarHelper.getApplication();
    }

    public void requestAds(boolean isRequest) {
        layoutHelper.requestAds(isRequest);
    }

    public void requestFloatTopView(boolean isRequest) {
        layoutHelper.requestFloatTopView(isRequest);
    }

    public void requestTopView(boolean isRequest) {
        layoutHelper.requestTopView(isRequest);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // layoutHelper must receive the view before getRootView is read. setupView then needs a
        // non-null top bar, since it reads the title and both buttons from it.
        layoutHelper.setContentView(view);
        super.setContentView(layoutHelper.getRootView(), params);
        setupView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, then passes through setContentView(View),
        // which supplies MATCH_PARENT in both directions.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTitle(int titleId) {
        // If layoutHelper.setTitle returns false, the title was not taken by the helper and the
        // platform title is set instead.
        if (!layoutHelper.setTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!layoutHelper.setTitle(title)) {
            super.setTitle(title);
        }
    }

    public final void setupView() {
        MMCTopBarView topBarView = layoutHelper.getTopBarView();
        MMCBottomBarView bottomBarView = layoutHelper.getBottomBarView();
        setupTopBarView(topBarView);
        setupBottomBarView(bottomBarView);
        setupTopTitle(topBarView.getTopTextView());
        setupTopLeftBottom(topBarView.getLeftButton());
        setupTopRightBottom(topBarView.getRightButton());
    }

    public void setupTopBarView(MMCTopBarView topBarView) {

    }

    public void setupBottomBarView(MMCBottomBarView bottomBarView) {

    }

    public void setupTopTitle(TextView titleView) {
    }

    public void setupTopLeftBottom(Button leftButton) {
        // By default the left top-bar button finishes the activity; subclasses override this hook
        // to change that.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setupTopRightBottom(Button rightButton) {
    }

    public ActionBarConfig getActionBarConfig() {
        return actionBarHelper.getConfig();
    }

    /**
     * A subclass returns true to drop the page start and end reports from onResume and onPause.
     */
    public boolean isMmcActionBarMode() {
        return false;
    }
}
