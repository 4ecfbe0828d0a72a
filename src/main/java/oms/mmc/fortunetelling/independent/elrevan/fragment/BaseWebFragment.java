package oms.mmc.fortunetelling.independent.elrevan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fragment.FragmentRightInterface;
import me.yokeyword.fragmentation.SupportFragment;
import oms.mmc.web.JsCallJava;
import oms.mmc.web.MMCWebViewClient;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.WebViewSetup;

/**
 * The old library's web page: {@link #initViews} puts the page's WebView in the fragment's layout and sets it up
 * through the hooks below; the page is the {@link WebIntentParams} of the arguments. The progress bar follows the
 * load, the reload view shows when the page fails to load, and back steps back through the page's history.
 */
public abstract class BaseWebFragment extends SupportFragment implements FragmentRightInterface {

    public WebView webView;
    public ProgressBar progressBar;
    public View reloadLayout;
    public JsCallJava jsCallJava;
    /** The WebView's settings, clients and JS interfaces. */
    public WebViewSetup jsBridge;
    public WebIntentParams webIntentParams;

    public abstract void initViews(View rootView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        webIntentParams = args == null ? null : args.getParcelable("com_velviria_web_intent_params");
        if (webIntentParams == null) {
            webIntentParams = new WebIntentParams();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initWebSettings() {
        jsBridge = new WebViewSetup(webView);
        jsBridge.init();
    }

    public void initWebClient() {
        jsBridge.setWebViewClient(new MMCWebViewClient(getContext()) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (reloadLayout != null) reloadLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && reloadLayout != null) reloadLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void initWebCallbacks() {
        jsBridge.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) return;
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** Subclasses register the page's JS interfaces here. */
    public void initJsBridge() {
    }

    public void loadWebContent() {
        String url = webIntentParams.getUrl();
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Loads the page again (the top bar's refresh). */
    public void onPageReady() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
