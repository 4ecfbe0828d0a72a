/*
 * Builds a full-size WebView inside a FrameLayout, then, once the view exists, reads the
 * WebIntentParams from the arguments and runs initWebView: WebViewSetup init, the page clients,
 * the two JavaScript bridges, the onAfterBridge hook and the URL load. Both bridges wrap one
 * JsCallJava handler. That handler is the activity's registered one when it is a JsCallJavaImpl,
 * and it is rebound to this page each time the fragment becomes visible. The WebView is destroyed
 * with the fragment's view.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;
import oms.mmc.app.WebBrowserSupportActivity;
import oms.mmc.web.JsCallJava;
import oms.mmc.web.JsCallJavaImpl;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.MMCWebViewClient;
import oms.mmc.web.PayActivityProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.WebViewSetup;

/**
 * A web page: a WebView set up by {@link WebViewSetup} that loads the params' URL, tells its screen the
 * page's title, and lets the page call the app as {@code window.lingjiWebApp} through {@link MMCJsCallJava}.
 */
public class WebBrowserSupportFragment extends SupportFragment {

    protected WebView mWebView;
    protected WebIntentParams mWebIntentParams;
    protected WebViewSetup mWebViewHelper;
    protected JsCallJava mJsCallJava;

    public static WebBrowserSupportFragment newInstance(WebIntentParams params) {
        WebBrowserSupportFragment fragment = new WebBrowserSupportFragment();
        Bundle bundle = new Bundle();
        // The params travel under the activity's EXTRA_PARAMS key, the same key onViewCreated
        // reads back.
        bundle.putParcelable(WebBrowserSupportActivity.EXTRA_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mWebView = new WebView(inflater.getContext());
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or params fall back to an empty WebIntentParams, so loadPageUrl, which
        // calls getUrl unchecked, never sees null.
        mWebIntentParams = args == null ? null : args.getParcelable(WebBrowserSupportActivity.EXTRA_PARAMS);
        if (mWebIntentParams == null) {
            mWebIntentParams = new WebIntentParams();
        }
        initWebView();
    }

    protected void initWebView() {
        // The order matters: the helper must exist before clients and bridges are set through it,
        // and the bridges go in before the page loads.
        mWebViewHelper = new WebViewSetup(mWebView);
        mWebViewHelper.init();
        setWebViewClient();
        initJsBridge();
        onAfterBridge();
        loadPageUrl();
    }

    /** The page's bridges are set, the page not loaded yet. */
    protected void onAfterBridge() {
    }

    /** Sets the page's bridges anew (their handler made again for the screen). */
    protected void reinitJsBridge() {
        // Both names are removed, then initJsBridge registers new wrappers around a handler that
        // createJsCallJava makes or rebinds.
        mWebView.removeJavascriptInterface("lingjiWebApp");
        mWebView.removeJavascriptInterface("MMCWKEventClient");
        initJsBridge();
    }

    /** Sets the page's clients: links stay in the page, its title goes to the screen. */
    protected void setWebViewClient() {
        mWebViewHelper.setWebViewClient(new MMCWebViewClient(getContext()));
        mWebViewHelper.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title reaches the screen only when the host is a WebBrowserSupportActivity;
                // in any other activity it is dropped.
                if (getActivity() instanceof WebBrowserSupportActivity) {
                    ((WebBrowserSupportActivity) getActivity()).jsCallbackTitle(title);
                }
            }
        });
    }

    protected void initJsBridge() {
        mJsCallJava = createJsCallJava(payActClass());
        // The same mJsCallJava backs both names, so a page using either interface reaches one
        // handler.
        mWebViewHelper.addJsInterface(new MMCJsCallJava(mJsCallJava), "lingjiWebApp");
        mWebViewHelper.addJsInterface(new MMCJsCallJavaV2(mJsCallJava), "MMCWKEventClient");
    }

    /** The handler registered with {@link WebBrowserSupportActivity#setupJsCallJava}, bound to this page. */
    protected JsCallJava createJsCallJava(Class<?> payActClass) {
        // A registered JsCallJavaImpl is shared: bind points it at this activity, pay class,
        // WebView and params, and that same object is returned. Anything else, including none,
        // yields a new JsCallJavaImpl.
        JsCallJava registered = WebBrowserSupportActivity.getJsCallJava();
        if (registered instanceof JsCallJavaImpl) {
            ((JsCallJavaImpl) registered).bind(requireActivity(), payActClass, mWebView, mWebIntentParams);
            return registered;
        }
        return new JsCallJavaImpl(requireActivity(), payActClass, mWebView, mWebIntentParams);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The handler is rebound only while it is still the activity's registered one, since
        // another page may have bound the shared object to its own WebView in between.
        if (mJsCallJava instanceof JsCallJavaImpl && mJsCallJava == WebBrowserSupportActivity.getJsCallJava()) {
            ((JsCallJavaImpl) mJsCallJava).bind(requireActivity(), payActClass(), mWebView, mWebIntentParams);
        }
    }

    private Class<?> payActClass() {
        // Without a PayActivityProvider host, the handler gets Object.class as its pay class.
        return getActivity() instanceof PayActivityProvider
                ? ((PayActivityProvider) getActivity()).getPayActClass() : Object.class;
    }

    protected void loadPageUrl() {
        if (mWebIntentParams.getUrl() != null) {
            mWebView.loadUrl(mWebIntentParams.getUrl());
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        // This has no null check, so it may only be called while the view exists.
        mWebView.goBack();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
