/*
 * Loads a web page in a CustomWebView that is created in code and placed into the layout's web
 * container. initViews sets it up in order: settings, client, callbacks, JS bridge, login
 * observer, content, page helper and title bar. The FslpSimJsCallJavaImpl in jsCallJava carries
 * results back to the page: payment outcomes from onActivityResult, login changes from the
 * broadcast observer, and share completion on resume. Every forwarding call first checks that
 * jsCallJava is that type and ignores the call otherwise.
 */
package oms.mmc.fortunetelling.independent.elrevan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.elrevan.lib.system.jsImpl.CustomMMCJsCallJava;
import com.wz.platform.base.pay.WzCommonPayActivity;

import webview.CustomWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.base.register.ComponentsBroadcastReceiver;
import oms.mmc.fortunetelling.independent.elrevan.commpent.FslpSimJsCallJavaImpl;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayActivityProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.WebPageHelper;

import user.UserSession;

import app.pay.PayOrderCallback;
import app.pay.PayResultHandler;

/**
 * 加载网页.
 */
public class WebBrowserFragment extends BaseWebFragment {

    /**
     * This flag is static, so all instances share it: any instance sets it on first visibility,
     * and any detach clears it.
     */
    public static boolean loaded = false;
    public WebPageHelper webHelper;
    public String title = "";
    /**
     * Makes sure the content load in setUserVisibleHint happens only on the first time the
     * fragment becomes visible.
     */
    public boolean firstVisible = true;
    /**
     * The default is true, so the title bar stays hidden unless setTitleBarHidden(false) is called
     * before initViews.
     */
    public boolean titleBarHidden = true;

    public static WebBrowserFragment newInstance(WebIntentParams webIntentParams) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle bundle = new Bundle();
        // With null params, no arguments Bundle is attached at all.
        if (webIntentParams != null) {
            bundle.putParcelable("com_velviria_web_intent_params", webIntentParams);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public boolean webCanGoBack() {
        // Returns false until initViews has created webView.
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public boolean shouldLoadOnCreate() {
        return false;
    }

    public boolean hasTitleBar() {
        return true;
    }

    public void goBackInWeb() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void notifyJsCallback(int status, String orderNo, String refreshUrl) {
        if (jsCallJava != null && jsCallJava instanceof FslpSimJsCallJavaImpl) {
            ((FslpSimJsCallJavaImpl) jsCallJava).sendPayStatusWithOrder(status, orderNo, refreshUrl);
        }
    }

    public void setJsCallbackEnabled(boolean status) {
        if (jsCallJava != null && jsCallJava instanceof FslpSimJsCallJavaImpl) {
            ((FslpSimJsCallJavaImpl) jsCallJava).sendUserPayStatus(status);
        }
    }

    /**
     * The observer is tied to the fragment view's lifecycle and forwards login status changes to
     * the page.
     */
    public final void registerReceiver() {
        // getViewLifecycleOwner needs the fragment's view to exist, so call this only while the
        // view is alive, as initViews does. The observer then follows the view's lifecycle.
        final ComponentActivity activity = getActivity();
        if (activity != null) {
            Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
            lifecycle.addObserver(new ComponentsBroadcastReceiver(getContext(), new Function1<Integer, Unit>() {

                @Override
                public Unit invoke(Integer loginStatus) {
                    return handleCallback(loginStatus);
                }
            }));
        }
    }

    private Unit handleCallback(Integer loginStatus) {
        if (jsCallJava != null && jsCallJava instanceof FslpSimJsCallJavaImpl) {
            ((FslpSimJsCallJavaImpl) jsCallJava).sendLoginStatus(loginStatus);
        }
        // Unit.INSTANCE satisfies the Kotlin Function1 return type.
        return Unit.INSTANCE;
    }


    public boolean requiresLogin() {
        return false;
    }

    public void setTitleBarHidden(boolean hidden) {
        titleBarHidden = hidden;
    }

    public void initTitleBar(View view) {
        // The bar is shown only when hasTitleBar() is true and titleBarHidden has been cleared;
        // otherwise the whole record_title_bar is hidden.
        if (hasTitleBar() && !titleBarHidden) {
            View back = view.findViewById(R.id.fslp_record_top_back);
            View editTitle = view.findViewById(R.id.fslp_record_edit_title);
            View titleView = view.findViewById(R.id.fslp_top_title_tv);
            TextView title = (TextView) titleView;
            editTitle.setVisibility(View.GONE);
            // The title comes from webIntentParams, so this branch needs non-null intent params.
            title.setText(webIntentParams.getTitle());
            back.setOnClickListener(v -> onBackClick(v));
        } else {
            View titleBar = view.findViewById(R.id.record_title_bar);
            titleBar.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        // The back button closes the whole activity; it does not step back through web history.
        getActivity().finish();
    }

    /**
     * 刷新页面
     */
    private void onReloadClick(View view) {
        webView.reload();
    }

    private void checkTitle() {
        TextUtils.isEmpty(title);
    }

    @Override
    public void initJsBridge() {
        super.initJsBridge();
        Class<?> payActClass = getActivity() instanceof PayActivityProvider
                ? ((PayActivityProvider) getActivity()).getPayActClass()
                : WzCommonPayActivity.class;
        // This is built after super.initJsBridge and uses the webView from initViews, so it has to
        // follow the creation of webView.
        jsCallJava = new FslpSimJsCallJavaImpl(getActivity(),
                payActClass, webView, webIntentParams);
        CustomMMCJsCallJava customMMCJsCallJava = new CustomMMCJsCallJava(getActivity(), (FslpSimJsCallJavaImpl) jsCallJava);
        // Both interfaces wrap the same jsCallJava, so the page reaches the same handler through
        // either name.
        jsBridge.addJsInterface(customMMCJsCallJava, "lingjiWebApp");
        jsBridge.addJsInterface(new MMCJsCallJavaV2(jsCallJava), "MMCWKEventClient");
    }

    @Override
    public void initViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.web_progressbar);
        reloadLayout = rootView.findViewById(R.id.web_reload_layout);
        FrameLayout webContainer = (FrameLayout) rootView.findViewById(R.id.web_container);
        // The web view is created here because the inflated layout has none; it is added to
        // web_container below.
        webView = new CustomWebView(getActivity());
        // Lets media start without a user tap on the page.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        ((CustomWebView) webView).setOnTouchListener(() -> {
            checkTitle();
        });

        // Index 0 puts the web view below the container's other children in drawing order.
        webContainer.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The reload layout starts hidden; tapping it reloads the current page.
        reloadLayout.setVisibility(View.GONE);
        reloadLayout.setOnClickListener(v -> onReloadClick(v));
        initWebSettings();
        initWebClient();
        initWebCallbacks();
        // 初始化 Android和js互相交互 方案
        initJsBridge();
        // The observer is registered after the bridge exists, so login changes have a jsCallJava
        // to reach.
        registerReceiver();
        // With the default shouldLoadOnCreate() of false, the content loads here.
        if (!shouldLoadOnCreate()) { // 加载 网页内容
            loadWebContent();
        }
        // An existing helper is reused, but start() is called on every initViews.
        if (webHelper == null) {
            webHelper = new WebPageHelper(getActivity(), webView);
        }
        webHelper.start();

        initTitleBar(rootView);
        if (!UserSession.getInstance().isLogin()) { // 用户未登录
            // This only applies to pages that need login: it opens login and closes the activity.
            // The default requiresLogin() is false.
            if (requiresLogin() && getActivity() != null) {
                UserSession.getInstance().getLoginHandler().goLogin(getActivity());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A created order is sent to the page as status 1 and a cancelled one as status 0, with no
        // refresh URL.
        PayResultHandler.handleResult(resultCode, data, new PayOrderCallback() {
            @Override
            public void onOrderCreated(PayOrderModel paymentResultBean) {
                if (jsCallJava != null && jsCallJava instanceof FslpSimJsCallJavaImpl) {
                    ((FslpSimJsCallJavaImpl) jsCallJava).sendPayStatus(1, paymentResultBean, null);
                }
            }

            @Override
            public void onOrderCancelled(PayOrderModel paymentResultBean) {
                if (jsCallJava != null && jsCallJava instanceof FslpSimJsCallJavaImpl) {
                    ((FslpSimJsCallJavaImpl) jsCallJava).sendPayStatus(0, paymentResultBean, null);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout has no web view; initViews adds one to web_container.
        return inflater.inflate(R.layout.elrevan_webbrowser_no_webview, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty pending callback id is treated as a completed share. An id of "cb" gives
        // javascript:cb('{"status":1}'). The id is then cleared so the callback fires only once.
        if (jsCallJava != null && jsCallJava instanceof FslpSimJsCallJavaImpl && !TextUtils.isEmpty(((FslpSimJsCallJavaImpl) jsCallJava).getPendingCallbackId())) {
            if (webView != null) {
                String url = "javascript:" + ((FslpSimJsCallJavaImpl) jsCallJava).getPendingCallbackId() + "('{\"status\":1}')";
                webView.loadUrl(url);
                ((FslpSimJsCallJavaImpl) jsCallJava).setPendingCallbackId("");
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstVisible) {
            loaded = true;
            loadWebContent();
            firstVisible = false;
        }
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
    }

}
