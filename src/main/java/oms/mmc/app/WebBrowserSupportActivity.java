package oms.mmc.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import oms.mmc.R;
import oms.mmc.actresult.launcher.RequestPermissionLauncher;
import oms.mmc.app.fragment.WebBrowserSupportFragment;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.web.JsCallJava;
import oms.mmc.web.WebIntentParams;

/**
 * The in-app browser: a top bar with the page's title over a {@link WebBrowserSupportFragment}, opened with
 * the {@link WebIntentParams} extra "com_velviria_web_intent_params". Back steps back through the page's
 * history before it closes the screen.
 */
public class WebBrowserSupportActivity extends AppCompatActivity {

    public static final String EXTRA_PARAMS = "com_velviria_web_intent_params";

    private static JsCallJava sJsCallJava;

    protected WebBrowserSupportFragment webFragment;
    protected String mTitle;
    /** Whether the page (the fragment) is in place, so the top bar's buttons may reach it. */
    protected boolean isFragRight;
    protected RequestPermissionLauncher launcher = new RequestPermissionLauncher(this);

    /** Opens {@code params}' page in {@code activityClass}, or in the system browser when that can't start. */
    public static void goBrowser(Context context, WebIntentParams params, Class<?> activityClass) {
        if (context == null || params == null || TextUtils.isEmpty(params.getUrl())) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            oms.mmc.util.ImageSaver.openUrl(context, params.getUrl());
        }
    }

    /** The handler that every browser page hands its JS calls to (bound to the page when it opens). */
    public static void setupJsCallJava(JsCallJava jsCallJava) {
        sJsCallJava = jsCallJava;
    }

    public static JsCallJava getJsCallJava() {
        return sJsCallJava;
    }

    public RequestPermissionLauncher getLauncher() {
        return launcher;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutImpl());
        WebIntentParams params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new WebIntentParams();
        }
        mTitle = params.getTitle();
        initTopBarView();
        if (savedInstanceState == null) {
            initEvent(params);
            if (webFragment == null) {
                webFragment = WebBrowserSupportFragment.newInstance(params);
                replaceFragmentNo(R.id.oms_mmc_support_frame_container, webFragment);
            }
        } else {
            webFragment = (WebBrowserSupportFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.oms_mmc_support_frame_container);
        }
        isFragRight = webFragment != null;
    }

    protected int getLayoutImpl() {
        return R.layout.oms_mmc_web_browser;
    }

    protected void initTopBarView() {
        jsCallbackTitle(mTitle);
    }

    /**
     * Applies the params to the screen. Subclasses put their own fragment in {@link #webFragment} here;
     * otherwise the plain page fragment is put in place.
     */
    protected void initEvent(WebIntentParams params) {
        setRequestedOrientation(params.getOrientation());
    }

    /** Replaces the container's fragment, without a back stack entry. */
    protected void replaceFragmentNo(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }

    /** The page's title, as the page reports it. */
    public void jsCallbackTitle(String title) {
        TopBarView topBar = findViewById(R.id.oms_mmc_bottom_mmtopbarview);
        if (topBar != null && title != null) {
            topBar.setTitle(title);
        }
    }

    /** Shows or hides the top bar. */
    public void requestTopView(boolean show) {
        View topBar = findViewById(R.id.oms_mmc_bottom_mmtopbarview);
        if (topBar != null) {
            topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
            return;
        }
        super.onBackPressed();
    }
}
