/*
 * Home screen fragment that shows the current client's avatar, gender, name and birthday above a
 * WebView, and opens links from that page in a separate detail activity. When lazy loading fires,
 * onLazyLoad takes the data source and router from JieYiManager, configures the WebView through a
 * WebViewSetup, loads homeUrl and fills the header. The WebViewSetup is given a user agent, a page
 * client, a chrome client and two JavaScript bridge objects. The page client and chrome client
 * switch the loading, content and refresh views as a page starts, progresses, finishes or fails.
 * SSL errors are queued and answered together through one shared dialog.
 */
package com.velviria.lib.jieyizhuanqu.ui.fragment;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.velviria.lib.jieyizhuanqu.R;
import com.velviria.lib.jieyizhuanqu.bean.JieYiClientData;
import com.velviria.lib.jieyizhuanqu.ui.activity.JieYiDetailActivity;

import com.wz.platform.base.pay.WzCommonPayActivity;
import oms.mmc.web.JsCallJavaImpl;
import oms.mmc.web.MMCWebChromeClient;
import oms.mmc.web.MMCWebViewClient;
import oms.mmc.web.WebViewSetup;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayActivityProvider;

import db.JieYiManager;

import util.AppStoreHelper;

/**
 * 首页
 *
 */
public class JieYiHomeFragment extends JieYiLazyFragment implements View.OnClickListener {
    // 头像
    public ImageView headerImage;
    // 是否是示例用户
    public ImageView exampleImage;
    // 姓名
    public TextView nameView;
    // 性别
    public TextView sexView;
    // 生日
    public TextView birthdayView;
    // 网页
    public WebView webView;
    /**
     * Set to the ApiUrls default in onCreate and then replaced by the "obtain_home_url" config
     * value when that value is non-empty; it is read only when onLazyLoad loads the page.
     */
    public String homeUrl;
    // jsCall java 中间人
    public WebViewSetup jsBridge;

    /**
     * Null until onLazyLoad sets it, and updateUserInfo does nothing while it is null.
     */
    public JieYiManager.ClientDataSource userInfoSource;
    /**
     * Set in onLazyLoad; onClick uses it to open user switching and the order list.
     */
    public JieYiManager.PageRouter pageRouter;
    /**
     * The page clients swap these three views: loadingView follows progress, and refreshView
     * replaces contentLayout after a load error.
     */
    public View contentLayout;
    public View loadingView;
    public View refreshView;

    /**
     * 网页SSL提示框
     */
    public AlertDialog sslDialog;

    /**
     * 等待网页SSL提示框结果的处理器
     */
    private final List<SslErrorHandler> pendingSslHandlers = new ArrayList<>();

    /**
     * Same as the two-argument form with needTopFinish false.
     */
    public static JieYiHomeFragment newInstance(boolean lazy) {
        return newInstance(lazy, false);
    }

    /**
     * onCreate reads both flags back from the bundle; a true lazy flag makes the fragment mark
     * itself visible as soon as it is created.
     */
    public static JieYiHomeFragment newInstance(boolean lazy, boolean needTopFinish) {
        Bundle args = new Bundle();
        args.putBoolean("markHomeLazy", lazy);
        args.putBoolean("markNeedTop", needTopFinish);
        JieYiHomeFragment fragment = new JieYiHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Called by the base class's refresh broadcast; only the header is re-read from the data
        // source, and the page is not reloaded.
        updateUserInfo();
    }

    @Override
    public void onLazyLoad() {
        // This runs once for the root view, which is built once and reused when the view is
        // recreated, so the WebView setup is not redone then.
        userInfoSource = JieYiManager.getInstance().getDataSource();
        pageRouter = JieYiManager.getInstance().getPageRouter();
        // initWebView must run first because it creates jsBridge, which the next three calls use;
        // webView itself must already be bound by onBindView.
        initWebView();
        initWebViewClient();
        initChromeClient();
        registerJsBridges();
        // The page is loaded only after the clients are registered, so their callbacks see this
        // first load.
        webView.loadUrl(homeUrl);
        //更新用户信息
        updateUserInfo();
    }

    /**
     * The pay activity class defaults to WzCommonPayActivity unless the host activity implements
     * PayActivityProvider. One JsCallJavaImpl backs both bridge objects, which page JavaScript
     * reaches as "lingjiWebApp" and "MMCWKEventClient".
     */
    public void registerJsBridges() {
        Class payActClass = WzCommonPayActivity.class;
        if (getActivity() instanceof PayActivityProvider) {
            payActClass = ((PayActivityProvider) getActivity()).getPayActClass();
        }
        JsCallJavaImpl jsCall = new JsCallJavaImpl(getActivity(), payActClass, webView, util.JieYiUtils.createWebParams(""));
        MMCJsCallJava mmcJsCallJava = new MMCJsCallJava(jsCall);
        jsBridge.addJsInterface(mmcJsCallJava, "lingjiWebApp");
        MMCJsCallJavaV2 mmcJsCallJavaV2 = new MMCJsCallJavaV2(jsCall);
        jsBridge.addJsInterface(mmcJsCallJavaV2, "MMCWKEventClient");
    }

    /**
     * Gender 1 shows "男" with the male head; any other value, including 0, shows "女" with the
     * default head. An empty name or birthday clears its text, and a birthday is otherwise
     * formatted using the exact-hour flag.
     */
    public final void updateUserInfo() {
        if (userInfoSource == null) {
            return;
        }
        JieYiClientData userInfo = userInfoSource.getClientData();
        if (userInfo.getIsExample()) {
            exampleImage.setVisibility(View.VISIBLE);
        } else {
            exampleImage.setVisibility(View.GONE);
        }

        if (userInfo.getGender() == 1) {
            sexView.setText("男");
            headerImage.setImageResource(R.drawable.jieyi_person_user_head_man);
        } else {
            headerImage.setImageResource(R.drawable.jieyi_person_user_head);
            sexView.setText("女");
        }

        String name = userInfo.getName();
        if (TextUtils.isEmpty(name)) {
            nameView.setText("");
        } else {
            nameView.setText(name);
        }
        String birthday = userInfo.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            birthdayView.setText("");
        } else {
            birthdayView.setText(util.DateFormatter.formatBirthday(birthday, userInfo.getIsExactHour()));
        }
    }

    public void initChromeClient() {
        // The starter forwards to the host activity's startActivityForResult, so results are
        // delivered to the activity rather than to this fragment.
        JieYiActivityStarter starter = new JieYiActivityStarter();
        JieYiWebChromeClient client = new JieYiWebChromeClient(getActivity(), starter);
        jsBridge.setWebChromeClient(client);
    }

    public void initWebView() {
        jsBridge = new WebViewSetup(webView);
        jsBridge.init();
        // The agent string built by AppStoreHelper gets a fixed literal suffix appended before it
        // is applied.
        String url = AppStoreHelper.buildUserAgent(getActivity(), "jieyi", false, "200") + "{zxcs_method/100}";
        jsBridge.setUserAgent(url);
    }

    public void initWebViewClient() {
        JieYiWebViewClient client = new JieYiWebViewClient(getActivity());
        jsBridge.setWebViewClient(client);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jieyi_fragment_home, container, false);
    }

    @Override
    public void onBindView(View rootView) {
        headerImage = (ImageView) findView(rootView, R.id.baZiUserInfoHeader);
        exampleImage = (ImageView) findView(rootView, R.id.baZiUserExample);
        nameView = (TextView) findView(rootView, R.id.baZiUserInfoName);
        sexView = (TextView) findView(rootView, R.id.baZiUserInfoSex);
        birthdayView = (TextView) findView(rootView, R.id.baZiUserInfoBirthday);
        // An existing WebView is kept and only looked up when none is held yet.
        if (webView == null) {
            webView = (WebView) findView(rootView, R.id.jieyi_webview);
        }
        findViewAndSetClick(rootView, R.id.baZiUserInfoLayout, this);
        findViewAndSetClick(rootView, R.id.jieyi_look_order_lt, this);
        findViewAndSetClick(rootView, R.id.bazi_jieyi_refresh_click, this);
        contentLayout = findView(rootView, R.id.jieyi_show_cdl);
        loadingView = findView(rootView, R.id.jieyi_loading_rt);
        refreshView = findView(rootView, R.id.jieyi_refresh_lt);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Three views register this listener, so any id other than the first two is the order list
        // button.
        if (id == R.id.baZiUserInfoLayout) {
            // 事件： 切换
            if (getActivity() != null) {
                pageRouter.openUserSwitch(getActivity());
            }
        } else if (id == R.id.bazi_jieyi_refresh_click) {
            // Reloading calls onPageStarted again, which clears the error flag and shows the
            // content view before the retry finishes.
            webView.reload();
        } else {
            // 事件： 订单列表
            pageRouter.openOrderList(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // lazy true：立刻加载
            // lazy false：fragment切换时加载
            boolean lazy = bundle.getBoolean("markHomeLazy", false);
            if (lazy) {
                // This passes through JieYiLazyFragment and marks the fragment visible; loading
                // still waits until the view is created.
                setUserVisibleHint(true);
            }

            boolean finish = bundle.getBoolean("markNeedTop", false);
            // The base onCreate has already set this to false, so the argument value set here
            // takes precedence.
            setNeedTop(finish);
        }

        homeUrl = api.ApiUrls.jieyiHomeUrl;

        // Called after the default is assigned so that a configured URL can override it.
        loadConfigUrl();
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden and emptied before the parent's onDestroy and destroyed after it;
        // any exception from destroy is swallowed, and the reference is cleared afterwards.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
        }
        super.onDestroy();
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Throwable e) {
                // ignored
            }
            if (webView != null) {
                webView = null;
            }
        }
    }

    public class JieYiActivityStarter implements MMCWebChromeClient.ActivityStarter {

        @Override
        public void startActivityForResult(Intent intent, int code) {
            // Requests go through the activity, so the request code is matched in the activity's
            // onActivityResult.
            getActivity().startActivityForResult(intent, code);
        }
    }

    public class JieYiWebChromeClient extends MMCWebChromeClient {
        public JieYiWebChromeClient(Activity act, MMCWebChromeClient.ActivityStarter callback) {
            super(act, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The loading view stays visible for every progress value below 100.
            if (newProgress == 100) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public class JieYiWebViewClient extends MMCWebViewClient {
        /**
         * Cleared at each page start, set by onReceivedError, and read in onPageFinished to choose
         * between the content view and the refresh view.
         */
        public boolean pageErrored = false;

        public JieYiWebViewClient(Context ctx) {
            super(ctx);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageErrored = false;
            loadingView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loadingView.setVisibility(View.GONE);

            if (pageErrored) {
                contentLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                // Only after a load without errors, the page's MMCReady function is invoked
                // through a javascript: URL.
                webView.loadUrl("javascript:MMCReady()");
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            pageErrored = true;

            contentLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler is queued for the shared dialog and is not answered here, so the load
            // waits for the user's choice.
            showSslWarning(handler);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link followed inside the page is intercepted, and returning true keeps the
            // home page in place. For an example user only a toast is shown and nothing opens.
            if (userInfoSource.getClientData().getIsExample()) {
                showToast(R.string.bazi_jieyi_toast_change_user_text);
                return true;
            }

            // For example, a URL containing "apphideform" gives showForm false and any other URL
            // gives true; the flag goes both to buildDetailUrl and to the detail activity.
            boolean showForm = !url.contains("apphideform");
            String newUrl = util.JieYiUtils.buildDetailUrl(url, showForm);
            JieYiDetailActivity.startWithoutTitle(getActivity(), newUrl, "jieyi", showForm);
            return true;
        }
    }

    public final void loadConfigUrl() {
        // The empty default means a missing key leaves homeUrl unchanged.
        String url = config.ApiClient.getInstance().getValue(JieYiManager.getInstance().getContext(), "obtain_home_url", "");
        if (!TextUtils.isEmpty(url)) {
            homeUrl = url;
        }
    }

    /**
     * The dialog is built once and reused. Each SSL error adds its handler to the list, and one
     * button press proceeds or cancels every queued handler and then empties the list. Example:
     * two errors arrive before the user answers, so two handlers are queued, the dialog is shown
     * once, and "continue" calls proceed on both. Because setCancelable(false) is set, the user
     * must choose a button.
     */
    public void showSslWarning(final SslErrorHandler handler) {
        pendingSslHandlers.add(handler);
        if (sslDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(oms.mmc.R.string.oms_mmc_webView_ssl_warming_title));
            builder.setMessage(getString(oms.mmc.R.string.oms_mmc_webView_ssl_warming));
            builder.setPositiveButton(getString(oms.mmc.R.string.oms_mmc_webView_ssl_continue),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (SslErrorHandler h : pendingSslHandlers) {
                                h.proceed();
                            }
                            pendingSslHandlers.clear();
                        }
                    });
            builder.setNegativeButton(getString(oms.mmc.R.string.oms_mmc_webView_ssl_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (SslErrorHandler h : pendingSslHandlers) {
                                h.cancel();
                            }
                            pendingSslHandlers.clear();
                        }
                    });
            builder.setCancelable(false);
            sslDialog = builder.create();
        }
        if (sslDialog != null && !sslDialog.isShowing()) {
            sslDialog.show();
        }
    }
}
