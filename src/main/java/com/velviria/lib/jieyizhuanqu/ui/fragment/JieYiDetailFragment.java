/*
 * Fragment that shows a web page chosen by a parcelable parameter object, under a header showing
 * the stored user's details. onCreate checks the arguments and sets up a pay manager when a
 * product id is present. The lazy load then builds the WebView wrapper, attaches the page and
 * chrome clients, registers the JavaScript bridge objects and loads the URL. The page client
 * switches between the content, loading and refresh views as loading runs. Activity and permission
 * results are passed on to the pay manager, the WebView wrapper and the page helper.
 */
package com.velviria.lib.jieyizhuanqu.ui.fragment;

import listener.OnAnalysisListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.velviria.lib.jieyizhuanqu.bean.JieYiClientData;
import com.velviria.lib.jieyizhuanqu.bean.JieYiWebIntentParams;
import com.velviria.lib.jieyizhuanqu.view.NestedWebView;

import oms.mmc.R;
import oms.mmc.app.MMCApplication;
import com.wz.platform.base.pay.WzCommonPayActivity;
import oms.mmc.web.JsCallJavaImpl;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayActivityProvider;
import oms.mmc.web.WebPageHelper;
import oms.mmc.web.WebViewSetup;

import fragment.FragmentRightInterface;

import util.AppStoreHelper;
import oms.mmc.util.FyLogger;

public class JieYiDetailFragment extends JieYiLazyFragment implements OnAnalysisListener, FragmentRightInterface, View.OnClickListener{


    public static final String TAG = JieYiDetailFragment.class.getSimpleName();
    /**
     * Created on the first lazy load and reused after that, so permission results are only
     * forwarded once it exists.
     */
    public WebPageHelper webHelper;
    public JieYiWebIntentParams intentParams;

    public NestedWebView webView;
    public AppBarLayout appBarLayout;

    public View loadingView;
    public View showView;
    public View refreshView;
    public TextView userDetailText;
    public TextView titleText;

    /**
     * Created in initWebView. The client setup and JS interface registration in onLazyLoad all go
     * through it, so it must exist before they run.
     */
    public WebViewSetup jsBridge;
    public AlertDialog sslDialog;
    /**
     * Holds the handler from the latest SSL error, so the reused dialog's buttons act on the
     * current request and not the first one.
     */
    private SslErrorHandler pendingSslHandler;

    /**
     * Stays null unless a product id was supplied; onActivityResult checks for that.
     */
    public payment.PayVersionManager payManager;

    public static JieYiDetailFragment newInstance(JieYiWebIntentParams params) {

        JieYiDetailFragment webFragment = new JieYiDetailFragment();
        Bundle bundle = new Bundle();
        // With null params no arguments are set, so onCreate will finish the host activity.
        if (params != null) {
            bundle.putParcelable("jieyi_web_intent_params", params);
            webFragment.setArguments(bundle);
        }
        return webFragment;
    }

    @Override
    public void onLazyLoad() {

        if (intentParams.isNeedHead()) {
            appBarLayout.setVisibility(View.VISIBLE);
        }else {
            appBarLayout.setVisibility(View.GONE);
        }

        // Must run first: it creates jsBridge, which the next three calls use. The clients are
        // attached before loadUrl so the first page's events reach them.
        initWebView();

        initPageClient();
        initChromeClient();

        registerJsInterfaces();
        loadUrl();
        showUserInfo();


        // The null check keeps one helper across repeated lazy loads; start() is called on each
        // load.
        if (webHelper == null) {
            webHelper = new WebPageHelper(getActivity(), webView);
        }
        webHelper.start();
    }


    public void registerJsInterfaces() {
        // Falls back to the common pay activity unless the host activity supplies its own class
        // through PayActivityProvider.
        Class<? extends Activity> payActClass = WzCommonPayActivity.class;
        if (getActivity() instanceof PayActivityProvider) {
            payActClass = (Class<? extends Activity>) ((PayActivityProvider) getActivity()).getPayActClass();
        }
        // Both bridge objects share this one environment, so they use the same pay class, WebView
        // and parameters; page scripts reach them under the two names registered below.
        JsCallJavaImpl env = new JsCallJavaImpl(getActivity(), payActClass, webView, util.JieYiUtils.toWebParams(intentParams));
        MMCJsCallJava v1Impl = new MMCJsCallJava(env);
        jsBridge.addJsInterface(v1Impl, "lingjiWebApp");
        jsBridge.addJsInterface(new MMCJsCallJavaV2(env), "MMCWKEventClient");

    }

    public void loadUrl() {
        String url = intentParams.getUrl();
        String channel = intentParams.getChannel();
        // The channel is appended only if it is non-empty and the URL has no "channel" substring
        // anywhere. For example, "page.html" with channel "abc" becomes "page.html?channel=abc",
        // "page.html?a=1" becomes "page.html?a=1&channel=abc", and "page.html?channelId=5" is left
        // as it is.
        if (!TextUtils.isEmpty(channel) && !url.contains("channel")) {
            if (url.contains("?")) {
                url += "&";
            } else {
                url += "?";
            }
            url += "channel=" + channel;
        }
        if (FyLogger.isDebug) {
            // the debug message is built but not output anywhere
            new StringBuilder().append("WebView 加载的链接：").append(url);
        }

        webView.loadUrl(url);
    }

    public final void showUserInfo() {
        // Reads the stored client data from the shared JieYiManager and turns the int gender into
        // a display name before formatting the header line.
        JieYiClientData data =  db.JieYiManager.getInstance().getDataSource().getClientData();
        String name = data.getName();
        String birthday= data.getBirthday();
        int gender = data.getGender();
        boolean isExactHour = data.getIsExactHour();

        userDetailText.setText(util.UserInfoHelper.formatUserInfo(name, util.UserInfoHelper.getGenderName(gender), birthday, isExactHour));
    }

    public void initPayManager(Bundle savedInstanceState) {
        if (intentParams != null && !TextUtils.isEmpty(intentParams.getProductId())) {
            // The manager is looked up by key from the application and cast to the pay manager
            // type. This fragment becomes its listener, so the onPay callbacks below report the
            // outcome.
            payManager = (payment.PayVersionManager) MMCApplication.from(getActivity()).getManager(getActivity(), "pay_version_manager_key_jieyi");
            payManager.onCreate(savedInstanceState);
            payManager.setPayListener(this);
        }
    }


    /**
     * Starts activities from the host activity rather than from the fragment, for the chrome
     * client's requests.
     */
    public class ActivityLauncher implements oms.mmc.web.MMCWebChromeClient.ActivityStarter {

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    public void initChromeClient() {
        ActivityLauncher launcher = new ActivityLauncher();
        ChromeClient client = new ChromeClient(getActivity(), launcher);
        jsBridge.setWebChromeClient(client);
    }

    public class ChromeClient extends oms.mmc.web.MMCWebChromeClient {

        public ChromeClient(Activity activity, ActivityStarter launcher) {
            super(activity, launcher);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        /**
         * Does not call super; any progress below 100 shows the loading view, and exactly 100
         * hides it.
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty or missing titles are ignored, so the header keeps its earlier text.
            if (titleText!=null && !TextUtils.isEmpty(title)){
                titleText.setText(title);
            }
        }
    }


    public void initWebView() {
        jsBridge = new WebViewSetup(webView);
        jsBridge.init();

        String payVersion = intentParams.getOnlinePayVersion();
        // Without a product id, null is passed as the pay version when the user agent is built.
        if (TextUtils.isEmpty(intentParams.getProductId())) payVersion = null;
        String prefix = AppStoreHelper.buildUserAgent(getActivity(), intentParams.getAppSpell(), intentParams.isgm(), payVersion);
        // A fixed marker is appended to the built user agent before it is applied.
        prefix += "{zxcs_method/100}";
        jsBridge.setUserAgent(prefix);
    }

    public class PageClient extends oms.mmc.web.MMCWebViewClient {

        /**
         * Reset when a page starts and set by onReceivedError; onPageFinished reads it to choose
         * between the content and the refresh view.
         */
        public boolean hasError = false;

        public PageClient(Context context) {
            super(context);
        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            loadingView.setVisibility(View.GONE);

            // After an error the refresh view replaces the content. Otherwise the content is shown
            // and the page's MMCReady() function is called through a javascript: URL.
            if (hasError){
                showView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }else {
                showView.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                JieYiDetailFragment.this.webView.loadUrl("javascript:MMCReady()");
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

            hasError = false;
            loadingView.setVisibility(View.VISIBLE);
            showView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);

            hasError = true;
            showView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // When isgm() is true the user chooses in a dialog; otherwise the request is cancelled
            // without asking.
            if (intentParams.isgm()) {
                showSslWarning(sslErrorHandler);
            } else {
                sslErrorHandler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The result is exactly super's, so every URL decision is left to the parent client.
            if (super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            return false;
        }
    }

    public void initPageClient() {
        PageClient client = new PageClient(getActivity());
        jsBridge.setWebViewClient(client);
    }


    /**
     * Returns true when the WebView used the back press to go back in its history; false leaves
     * the back press to the caller.
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void reloadPage() {
        webView.reload();
    }


    public void showSslWarning(SslErrorHandler sslErrorHandler) {
        pendingSslHandler = sslErrorHandler;
        // The dialog is built once and reused; only pendingSslHandler changes between errors.
        if (sslDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.oms_mmc_webView_ssl_warming_title));
            builder.setMessage(getString(R.string.oms_mmc_webView_ssl_warming));
            builder.setPositiveButton(getString(R.string.oms_mmc_webView_ssl_continue), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pendingSslHandler.proceed();
                }
            });
            builder.setNegativeButton(getString(R.string.oms_mmc_webView_ssl_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pendingSslHandler.cancel();
                }
            });
            // Not cancelable, so it can only be closed by choosing continue or cancel, and the
            // pending handler always gets an answer.
            builder.setCancelable(false);
            sslDialog = builder.create();
        }

        // Skips show() if the dialog is already on screen, for example when a second SSL error
        // arrives while it is open.
        if (sslDialog != null && !sslDialog.isShowing()) {
            sslDialog.show();
        }
    }

    @Override
    public boolean shouldRegisterReceiver() {
        return false;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.velviria.lib.jieyizhuanqu.R.layout.jieyi_fragment_detail, container, false);
    }

    @Override
    public void onBindView(View view) {
        userDetailText = findView(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_user_detail_tv);
        appBarLayout = findView(view, com.velviria.lib.jieyizhuanqu.R.id.appLayout);
        webView = findView(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_webview);
        showView = findView(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_show_lt);
        loadingView = findView(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_loading_rt);
        refreshView = findView(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_refresh_lt);
        titleText = findView(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_detail_top_title_tv);

        // Only the refresh button and the top-left header view get this fragment as their click
        // listener.
        findViewAndSetClick(view, com.velviria.lib.jieyizhuanqu.R.id.bazi_jieyi_refresh_click, this);
        findViewAndSetClick(view, com.velviria.lib.jieyizhuanqu.R.id.jieyi_detail_top_left_ft, this);
    }

    @Override
    public void onClick(View v) {
        // Every other id, which here means the top-left header view, closes the host activity.
        if (v.getId() == com.velviria.lib.jieyizhuanqu.R.id.bazi_jieyi_refresh_click){
            reloadPage();
        }else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onPaySuccess(String s) {
        // The payment result toasts appear only when debug logging is on.
        if (FyLogger.isDebug) Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayError() {
        if (FyLogger.isDebug) Toast.makeText(getActivity(), "支付或者验证结果失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel() {
        if (FyLogger.isDebug) Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is marked visible right after creation.
        setUserVisibleHint(true);

        Bundle arguments = getArguments();
        // Missing arguments, parameters or URL each log an error, finish the host activity and
        // return before the pay manager is set up.
        if (arguments == null) {
            FyLogger.e(TAG, "getArguments 参数不能为空");
            getActivity().finish();
            return;
        }

        intentParams = arguments.getParcelable("jieyi_web_intent_params");

        if (intentParams == null) {
            FyLogger.e(TAG, "WebIntentParams 必须不能为空");
            getActivity().finish();
            return;
        }

        if (TextUtils.isEmpty(intentParams.getUrl())) {
            FyLogger.e(TAG, "Url不能为空");
            getActivity().finish();
            return;
        }
        initPayManager(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden and emptied before the parent's onDestroy. It is destroyed
        // afterwards, and any Throwable from destroy() is swallowed so teardown still completes.
        if (webView != null){
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
        }
        super.onDestroy();
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Throwable ig) {
            }
            if (webView != null) {
                webView = null;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each forward is guarded because payManager exists only when a product id was given, and
        // jsBridge only after a lazy load.
        if (payManager != null) payManager.onActivityResult(requestCode, resultCode, data);
        if (jsBridge != null) jsBridge.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // webHelper is created in onLazyLoad, so results that arrive before the first load are
        // dropped.
        if (webHelper != null) {
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
