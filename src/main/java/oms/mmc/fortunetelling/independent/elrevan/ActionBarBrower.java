/*
 * In-app web browser screen. The static launcher opens it with a URL, or falls back to an external
 * browser if the activity cannot start. onCreate builds a WebView into the layout's container,
 * wires progress reporting and a URL router that hands special links to other apps, then loads the
 * intent's URL. Back steps through web history before closing, and the WebView is detached and
 * destroyed with the activity.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

import oms.mmc.util.FyLogger;
import oms.mmc.util.StringUtil;
import util.AppStoreHelper;

public class ActionBarBrower extends ElreVanBaseActionBarActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public LinearLayout reloadLayout;

    /**
     * The extra intent is copied and redirected to this class, so its extras travel along without
     * being changed. In every case the URL goes in as the intent data with ACTION_VIEW.
     */
    public static void goBrowser(Context context, String url, Intent extraIntent) {
        Intent intent = null;
        if (extraIntent != null) {
            intent = new Intent(extraIntent);
            intent.setClass(context, ActionBarBrower.class);
        } else {
            intent = new Intent(context, ActionBarBrower.class);
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If starting this activity throws, a warning is logged and the URL is handed to
        // AppStoreHelper.openInBrowser instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            FyLogger.w("是否忘记在manifest里声明 <activity name=\"oms.mmc.fortunetelling.independent.elrevan.ActionBarBrower\" />", e);
            AppStoreHelper.openInBrowser(context, url);
        }
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getBooleanExtra("isshowad", false);

        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setActionBarTitle(title);
        }

        // The layout must be set before initWebView, which looks up the progress bar, reload
        // layout and container by id.
        setContentView(R.layout.oms_mmc_webbrowser_no_webview);

        initOptional();

        initWebView();
    }

    public final void initOptional() {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initWebView() {
        progressBar = findViewById(R.id.web_progressbar);
        reloadLayout = (LinearLayout) findViewById(R.id.web_reload_layout);
        reloadLayout.setVisibility(View.GONE);
        FrameLayout webContainer = (FrameLayout) findViewById(R.id.web_container);
        // The WebView is built on the application context. It is inserted at index 0 of the
        // container, so it is drawn beneath any children the layout already holds there.
        webView = new WebView(getApplication());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, 0, params);

        final WebSettings settings = webView.getSettings();

// 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);

        // This only calls setLoadWithOverviewMode(true) on the settings.
        new Object() {
            public void setOverviewMode(boolean isOverview) {
                settings.setLoadWithOverviewMode(isOverview);
            }
        }.setOverviewMode(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Activity.setProgress works on a 0–10000 scale, so the 0–100 value is multiplied.
                // For example, 45 becomes 4500. The own progress bar uses the raw value and hides
                // at 100.
                setProgress(newProgress * 100);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        };
// 设置setWebChromeClient对象
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://weixin.qq.com/r/")) {// 二维码扫描
                    if (!AppStoreHelper.openWeixinUrl(ActionBarBrower.this, url, false)) {
                        view.loadUrl(url);
                    }
                } else if (url.endsWith(".apk")) {// 下载
                    if (!AppStoreHelper.openInBrowser(ActionBarBrower.this, url)) {
                        view.loadUrl(url);
                    }
                } else if (url.startsWith("wtai:")) {// wap拨号
                    String newUrl = url.replace("wtai://wp/mc;", "tel:");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        FyLogger.w(e.getMessage(), e);
                        view.loadUrl(newUrl);
                    }
                } else if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        FyLogger.w(e.getMessage(), e);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The launching intent must carry data, which goBrowser always sets. Otherwise getData()
        // is null here.
        String url = getIntent().getData().toString();
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back moves through the page history first and closes the screen only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Null when onCreate did not reach initWebView. The view is removed from its parent before
        // destroy so it is no longer attached when torn down.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
