package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The SDK's chrome client of a web page: a page's file input opens the system's file chooser through the host's
 * starter, and the chosen file goes back to the page (WebViewSetup.onActivityResult hands the result on).
 */
public class MMCWebChromeClient extends WebChromeClient {
    public static final int REQUEST_FILE = 0x3f1;

    /** Starts the chooser for the page's host (an activity or a fragment). */
    public interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    protected final Activity mActivity;
    private final ActivityStarter mStarter;
    private ValueCallback<Uri[]> mFileCallback;

    public MMCWebChromeClient(Activity activity, ActivityStarter starter) {
        mActivity = activity;
        mStarter = starter;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (mFileCallback != null) mFileCallback.onReceiveValue(null);
        mFileCallback = callback;
        mStarter.startActivityForResult(params.createIntent(), REQUEST_FILE);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE || mFileCallback == null) return;
        mFileCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        mFileCallback = null;
    }
}
