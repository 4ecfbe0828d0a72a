package oms.mmc.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a page's WebView (scripts, storage, zoom) and holds its clients and JS interfaces.
 */
public class WebViewSetup {

    private final WebView mWebView;
    private WebChromeClient mChromeClient;

    public WebViewSetup(WebView webView) {
        mWebView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Adds to the WebView's own user agent. */
    public void setUserAgent(String suffix) {
        WebSettings settings = mWebView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " " + suffix);
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
        mWebView.setWebChromeClient(client);
    }

    /** Hands a chooser's result to the page's chrome client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mChromeClient instanceof MMCWebChromeClient) {
            ((MMCWebChromeClient) mChromeClient).onActivityResult(requestCode, resultCode, data);
        }
    }
}
