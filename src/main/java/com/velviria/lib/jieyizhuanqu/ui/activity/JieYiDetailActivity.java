/*
 * Opens a web detail page inside a fragment, built from a Parcelable JieYiWebIntentParams. The
 * static start helpers pack the url, title, header flag and appSpell into params. They launch
 * nothing when the url is empty, and they fall back to AppStoreHelper.openStore if the launch
 * throws. onCreate checks the intent, the params and the url, finishing early if any is missing,
 * then inflates a frame layout and loads the fragment into it. The fragment field is shared state:
 * activity results and back presses are forwarded to it only when it implements
 * FragmentRightInterface.
 */
package com.velviria.lib.jieyizhuanqu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.JieYiWebIntentParams;
import com.velviria.lib.jieyizhuanqu.ui.base.JieYiBaseActivity;
import com.velviria.lib.jieyizhuanqu.ui.fragment.JieYiDetailFragment;

import fragment.FragmentRightInterface;

import analytics.Analytics;
import db.JieYiManager;

import oms.mmc.util.FyLogger;

import com.wz.platform.base.pay.WzCommonPayActivity;
import oms.mmc.web.PayActivityProvider;

import util.AppStoreHelper;

public class JieYiDetailActivity extends JieYiBaseActivity implements PayActivityProvider {
    /**
     * Tag for the log lines written by onCreate's checks; it is the pay activity's simple class
     * name, not this class's.
     */
    public static final String logTag = WzCommonPayActivity.class.getSimpleName();
    public JieYiDetailFragment fragment;

    /**
     * 启动Activity
     * @param context Context
     * @param params JieYiWebIntentParams
     */
    public static void start(Context context, JieYiWebIntentParams params) {
        // TextUtils.isEmpty treats both null and "" as empty, so a blank url silently launches
        // nothing; params itself must be non-null.
        if (!TextUtils.isEmpty(params.getUrl())) {
            Intent intent = new Intent(context, JieYiDetailActivity.class);
            // Starting an activity from a non-Activity context, such as an Application or Service,
            // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // This key must match the one read back with getParcelableExtra in onCreate.
            intent.putExtra("jieyi_web_intent_params", params);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                FyLogger.w("是否忘记在manifest里声明 <activity name=\"com.velviria.lib.jieyizhuanqu.ui.activity.JieYiDetailActivity\" />", e);
                AppStoreHelper.openStore(context, params.getUrl());
            }
        }
    }

    /**
     * 启动Activity
     * @param context Context
     * @param url url
     * @param appSpell appSpell
     * @param isShowTitle 是否显示标题栏
     */
    public static void startWithoutTitle(Context context, String url, String appSpell, boolean isShowTitle) {
        // Passes "" as the title, so only the header flag decides whether a title bar is wanted.
        startWithOptions(context, url, appSpell, "", isShowTitle);
    }

    /**
     * 启动Activity
     * @param context Context
     * @param url     URL链接
     * @param appSpell appSpell
     * @param title   标题显示
     * @param isShowTitle 是否显示标题栏
     */
    public static void startWithOptions(Context context, String url, String appSpell, String title, boolean isShowTitle) {
        JieYiWebIntentParams params = new JieYiWebIntentParams();
        params.setUrl(url);
        params.setTitle(title);
        params.setNeedHead(isShowTitle);
        params.setAppSpell(appSpell);
        JieYiDetailActivity.start(context, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTopView(false);
        requestFloatTopView(false);
        Intent intent = getIntent();
        // Every failed check finishes and returns before setContentView, so nothing is inflated
        // for an invalid launch.
        if (intent == null) {
            FyLogger.log(logTag, "intent 必须不能为空");
            finish();
            return;
        }
        JieYiWebIntentParams params = (JieYiWebIntentParams) intent.getParcelableExtra("jieyi_web_intent_params");
        if (params == null) {
            FyLogger.log(logTag, "WebIntentParams 必须不能为空");
            finish();
            return;
        }
        if (TextUtils.isEmpty(params.getUrl())) {
            FyLogger.log(logTag, "Url不能为空");
            getActivity().finish();
            return;
        }
        setContentView(R.layout.com_velviria_frame_layout);
        requestAds(false);
        requestBottomView(false);
        // Must run after setContentView, because the fragment container id only exists once the
        // layout is inflated.
        showFragment(params);
    }

    /**
     * Each call replaces the fragment field, so forwarding in onActivityResult and onBackPressed
     * always targets the latest fragment.
     */
    public void showFragment(JieYiWebIntentParams params) {
        fragment = JieYiDetailFragment.newInstance(params);
        loadFragment(R.id.com_velviria_frame_container, fragment);
    }

    /**
     * Left empty, so the title view keeps whatever the base activity gives it.
     */
    @Override
    public void setupTopTitle(TextView title) {

    }

    @Override
    public void setupTopLeftBottom(Button topLeftBtn) {
        topLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setupTopRightBottom(Button topRightBtn) {
        topRightBtn.setText(R.string.jieyi_userinfo_manager);
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user-switch page through the shared JieYiManager router, then records
                // an analytics event for the click.
                JieYiManager.getInstance().getPageRouter().openUserSwitch(getActivity());
                Analytics.onEvent("点击用户管理");
            }
        });
    }


    @Override
    public Class<?> getPayActClass() {
        // Supplies the payment activity class to PayActivityProvider callers.
        return WzCommonPayActivity.class;
    }


    /**
     * False until showFragment has run, so any earlier results or back presses get no fragment
     * handling.
     */
    public  boolean isFragRight() {
        return fragment != null && fragment instanceof FragmentRightInterface;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isFragRight()) {
            // super.onActivityResult is not called here, so results reach only the fragment, and
            // only when isFragRight holds.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A true return from handleBack means the fragment consumed the press, so the activity
        // stays open.
        if (isFragRight() && fragment.handleBack()) {
            return;
        }
        super.onBackPressed();
    }
}
