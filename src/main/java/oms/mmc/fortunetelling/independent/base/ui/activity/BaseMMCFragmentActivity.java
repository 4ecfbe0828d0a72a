/*
 * Base activity that hands its top bar, bottom bar and ad view to an ActivityHelper and forwards
 * its lifecycle callbacks to that helper after calling super. Every setContentView overload ends
 * in the three-argument one. That overload gives the caller's view to the helper, installs the
 * helper's wrapping view as the real content, then runs setupView. setupView passes the bars, the
 * title view and the two top buttons to hooks that subclasses override. Titles go to the helper
 * first and fall back to the platform title. The flag and query methods only delegate to the same
 * helper instance.
 */
package oms.mmc.fortunetelling.independent.base.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportActivity;

import oms.mmc.R;
import oms.mmc.app.MMCApplication;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

import com.talvavan.elrevan.lib.system.util.ActionBarConfig;
import com.talvavan.elrevan.lib.system.util.ActivityHelper;

/**
 * 带有顶部栏、底部栏和广告功能的Activity基类
 */
public class BaseMMCFragmentActivity extends SupportActivity {
    /**
     * 负责处理顶部栏、底部栏和广告的公共方法
     */
    ActivityHelper mBaseMMCController = new ActivityHelper();
    /**
     * Created once per activity and final, so getVersionHelper always returns this same instance.
     */
    private final ActionBarConfig versionHelper = new ActionBarConfig();

    /**
     * Runs after each content view is installed. topView is dereferenced with no null check, so
     * this relies on the helper returning a top bar once its content view exists.
     */
    private void setupView() {
        MMCTopBarView topView = mBaseMMCController.getTopBarView();
        MMCBottomBarView bottomView = mBaseMMCController.getBottomBarView();

        setupTopBarView(topView);
        setupBottomBarView(bottomView);

        TextView titleView = topView.getTopTextView();
        setupTopTitle(titleView);

        Button topLeftBtn = topView.getLeftButton();
        setupTopLeftBottom(topLeftBtn);

        Button topRightBtn = topView.getRightButton();
        setupTopRightBottom(topRightBtn);
    }

    /**
     * 子类重写，设置底部的View
     *
     * @param bottomView MMCBottomBarView
     */
    public void setupBottomBarView(MMCBottomBarView bottomView) {
    }

    /**
     * ！！！子类重写
     * 设置顶部View
     *
     * @param topView MMCTopBarView
     */
    public void setupTopBarView(MMCTopBarView topView) {
    }

    /**
     * 初始化Title
     *
     * @param titleView TextView
     */
    public void setupTopTitle(TextView titleView) {
    }

    /**
     * 初始化顶部左边View，点击时先弹出Fragment回退栈，栈为空时执行返回
     *
     * @param left Button
     */
    public void setupTopLeftBottom(Button left) {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStackImmediate pops at once and returns false when the stack had nothing
                // to pop. With one fragment on the stack, a click removes that fragment; with an
                // empty stack, it falls through to the activity's normal back handling.
                if (!getSupportFragmentManager().popBackStackImmediate()) onBackPressed();
            }
        });
    }

    /**
     * 初始化顶部右边View
     *
     * @param right Button
     */
    public void setupTopRightBottom(Button right) {

    }

    public MMCAdView getAdView() {
        return mBaseMMCController.getAdView();
    }

    public MMCBottomBarView getBottomBarView() {
        return mBaseMMCController.getBottomBarView();
    }

    public ViewGroup getBottomLayout() {
        // Searches the view tree installed by setContentView; before that, or if the tree lacks
        // this id, the result is null.
        return (ViewGroup) findViewById(R.id.oms_mmc_bottom_layout);
    }

    public MMCTopBarView getTopBarView() {
        return mBaseMMCController.getTopBarView();
    }

    public boolean isFirstActivity() {
        return mBaseMMCController.isFirstActivity();
    }

    public boolean isShowAdsSizeView() {
        return mBaseMMCController.isShowAdsSizeView();
    }

    public boolean isShowAdsView() {
        return mBaseMMCController.isShowAdsView();
    }

    public boolean isShowBottomView() {
        return mBaseMMCController.isShowBottomView();
    }

    public boolean isShowTopView() {
        return mBaseMMCController.isShowTopView();
    }

    /**
     * Gives the same answer as isShowAdsView, since both call the helper's isShowAdsView.
     */
    public boolean isShowingAdsView() {
        return mBaseMMCController.isShowAdsView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the helper receives an activity whose base
        // initialisation has already run.
        mBaseMMCController.onCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseMMCController.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseMMCController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBaseMMCController.onResume();
    }

    /**
     * The request methods only pass flags to the helper; how and when the flags change the layout
     * is decided there.
     */
    public void requestAds(boolean needAds) {
        mBaseMMCController.requestAds(needAds);
    }

    public void requestAdsSize(boolean needAdSize) {
        mBaseMMCController.requestAdsSize(needAdSize);
    }

    public void requestBottomView(boolean isNeed) {
        mBaseMMCController.requestBottomView(isNeed);
    }

    public void requestFloatTopView(boolean isNeed) {
        mBaseMMCController.requestFloatTopView(isNeed);
    }

    public void requestTopView(boolean isNeed) {
        mBaseMMCController.requestTopView(isNeed);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's own layout params; the MATCH_PARENT
        // params from the next overload are used instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The helper must receive the caller's view before getContentView is asked for the
        // wrapper, and the wrapper becomes the window content with the given params.
        mBaseMMCController.setContentView(view);
        super.setContentView(mBaseMMCController.getContentView(), params);
        setupView();
    }

    @Override
    public void setTitle(int titleId) {
        // The helper returns whether it took the title; only when it returns false does the
        // platform title change.
        if (!mBaseMMCController.setTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!mBaseMMCController.setTitle(title)) {
            super.setTitle(title);
        }
    }

    public void setFirstActivity(boolean isFirstActivity) {
        mBaseMMCController.setFirstActivity(isFirstActivity);
    }

    public Activity getActivity() {
        return this;
    }

    public MMCApplication getMMCApplication() {
        // The cast throws ClassCastException if the application class is not an MMCApplication.
        return (MMCApplication) getApplication();
    }

    /** The screens' helpers by version key (the chart screens' pay version). */
    public ActionBarConfig getVersionHelper() {
        return versionHelper;
    }

    /** Shows fragment in the container, in place of the one there. */
    public void loadFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets this run after the activity's state has been saved, but the
        // change can then be lost if the activity is recreated from that saved state.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
