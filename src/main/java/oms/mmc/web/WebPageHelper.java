package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * A web page's links to the phone: a file the page offers (a download) opens in the app that takes it. Asking for
 * no permission, it has no permission result to take.
 */
public class WebPageHelper {
    private final Activity activity;
    private final WebView webView;

    public WebPageHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void start() {
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) activity.startActivity(intent);
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
