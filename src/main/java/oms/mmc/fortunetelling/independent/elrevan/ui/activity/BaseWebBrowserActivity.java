/*
 * Opens URLs in an in-app browser and hosts the web page in a fragment. The static goBrowser
 * overloads all funnel into the WebIntentParams version. That version starts WebBrowserActivity
 * with the params under the "com_velviria_web_intent_params" extra. When this activity is started
 * with that extra, onCreate checks it, keeps the title and pay version, then loads a
 * WebBrowserFragment into the frame layout. Top-bar hooks set the title, close on the left button
 * and hide the right one. Activity results and back presses go to the fragment only when it
 * implements FragmentRightInterface.
 */
package oms.mmc.fortunetelling.independent.elrevan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wz.platform.base.pay.WzCommonPayActivity;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;
import oms.mmc.fortunetelling.independent.elrevan.fragment.WebBrowserFragment;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.PayActivityProvider;
import oms.mmc.widget.MMCTopBarView;

import oms.mmc.util.FyLogger;
import util.AppStoreHelper;
import fragment.FragmentRightInterface;

/**
 * App内部网页浏览器
 */
public class BaseWebBrowserActivity extends BaseMMCFragmentActivity implements PayActivityProvider {
    public static final String TAG = WzCommonPayActivity.class.getSimpleName();

    public WebBrowserFragment webFragment;
    protected String mTitle;
    protected int mPayversion;

    @Deprecated
    public static void goBrowser(Context activity, String url) {
        // An empty title is treated like no title by setupTopTitle.
        goBrowser(activity, url, "");
    }

    /**
     * @param activity activity
     * @param url      浏览器地址，一定要带上ROOT链接，比如可以是http://
     * @Deprecated
     */
    @Deprecated
    public static void goBrowser(Context activity, String url, Intent intent) {
        goBrowser(activity, url, null, null);
    }

    /**
     * @param activity activity
     * @param url      浏览器地址，一定要带上ROOT链接，比如可以是http://
     * @param title    title
     */
    public static void goBrowser(Context activity, String url, String title) {
        goBrowser(activity, url, title, null);
    }

    /**
     * @param appPKG appPKG
     */
    public static void goBrowser(Context activity, String url, String title, String appPKG) {
        WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        params.setAppPackage(appPKG);
        params.setTitle(title);
        goBrowser(activity, params);
    }


    /**
     * An empty or null URL returns without starting anything.
     */
    public static void goBrowser(Context context, WebIntentParams params) {
        if (TextUtils.isEmpty(params.getUrl())) {
            return;
        }

        Intent intent = new Intent(context, WebBrowserActivity.class);
        // Starting an activity from a context outside an activity requires FLAG_ACTIVITY_NEW_TASK,
        // for example when called from a service or the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("com_velviria_web_intent_params", params);
        // If the start fails, for instance when the target activity is not declared in the
        // manifest as the log text suggests, the URL is passed to AppStoreHelper.openStore
        // instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            FyLogger.w("是否忘记在manifest里声明 <activity name=\"oms.mmc.app.WebBrowserActivity\" />", e);
            AppStoreHelper.openStore(context, params.getUrl());
        }
    }

    private Class v3Class() {
        return WzCommonPayActivity.class;
    }


    public int getInflateId() {
        return R.layout.com_velviria_frame_layout;
    }

    /**
     * 获取支付环节所使用的Activity
     */
    @Override
    public Class<?> getPayActClass() {
        // Both branches resolve to WzCommonPayActivity, since v3Class returns that same class.
        if (mPayversion == 1) {
            return WzCommonPayActivity.class;
        } else {
            return v3Class();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing intent, a missing params extra or an empty URL each finish the activity before
        // any layout is inflated.
        if (intent == null) {
            finish();
            return;
        }

        WebIntentParams params = (WebIntentParams) intent.getParcelableExtra("com_velviria_web_intent_params");
        if (params == null) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(params.getUrl())) {
            finish();
            return;
        }
        mTitle = params.getTitle();
        // Only the exact string "1" selects pay version 1; null or any other value gives 0.
        mPayversion = "1".equals(params.getPayVersion()) ? 1 : 0;

        setContentView(getInflateId());

        requestAds(false);
        requestBottomView(false);

        // Must follow setContentView, because the fragment is loaded into
        // R.id.com_velviria_frame_container from the layout inflated just before.
        initEvent(params);
    }

    public void initEvent(WebIntentParams params) {
        webFragment = WebBrowserFragment.newInstance(params);
        loadRootFragment(R.id.com_velviria_frame_container, webFragment);
    }


    public boolean isFragRight() {
        // Returns false while no fragment exists, for example after onCreate finished early, so
        // callers below can use webFragment without a null check.
        return null != webFragment && webFragment instanceof FragmentRightInterface;
    }

    @Override
    public void setupTopBarView(MMCTopBarView topBarView) {
        int layout_id = getIntent().getIntExtra("topbarview_layout", -1);
        // -1 is the default when the "topbarview_layout" extra is absent, in which case the
        // default top bar layout is kept.
        if (layout_id != -1) {
            topBarView.setLayout(layout_id);
        }
    }

    @Override
    public void setupTopTitle(TextView textView) {
        if (!TextUtils.isEmpty(mTitle)) {
            textView.setText(mTitle);
        }
    }

    @Override
    public void setupTopLeftBottom(Button buttonView) {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setupTopRightBottom(Button buttonView) {
        buttonView.setText(R.string.oms_mmc_web_refresh_text);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFragRight()) {
                    webFragment.onPageReady();
                }
            }
        });

        // The button gets its label and refresh listener but is hidden. Making it visible would
        // let a tap call the fragment's onPageReady.
        buttonView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (isFragRight()) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The fragment gets the first chance at the back press; only when it does not consume it
        // does the activity run its default back handling.
        if (isFragRight() && webFragment.handleBack()) {
            return;
        }
        super.onBackPressedSupport();
    }
}
