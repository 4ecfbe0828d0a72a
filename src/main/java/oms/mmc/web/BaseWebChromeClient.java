package oms.mmc.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web screens' chrome client: the page's title goes to the screen through its {@link Callback}.
 */
public class BaseWebChromeClient extends WebChromeClient {

    /** What the screen does with the page's title. */
    public interface Callback {
        void onReceivedTitle(Activity activity, String title);
    }

    protected final Activity mActivity;
    private final Callback mCallback;

    public BaseWebChromeClient(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mCallback != null) {
            mCallback.onReceivedTitle(mActivity, title);
        }
    }
}
