package oms.mmc.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import oms.mmc.R;
import oms.mmc.app.fragment.WebBrowserSupportFragment;
import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity;
import oms.mmc.web.WebIntentParams;

/**
 * The SDK's older browser: the page of the {@link WebIntentParams} extra "com_velviria_web_intent_params" under the
 * title bar, whose left button goes back (BaseWebBrowserActivity.goBrowser opens it). Without a URL it closes.
 */
public class WebBrowserActivity extends BaseMMCFragmentActivity {

    protected WebBrowserSupportFragment webFragment;
    protected WebIntentParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The params are read before super.onCreate, so they are already set when any code in the
        // base class's onCreate runs.
        params = getIntent().getParcelableExtra(WebBrowserSupportActivity.EXTRA_PARAMS);
        super.onCreate(savedInstanceState);
        // Returning right after finish skips the layout and fragment setup for a screen that is
        // closing.
        if (params == null || TextUtils.isEmpty(params.getUrl())) {
            finish();
            return;
        }
        setContentView(R.layout.com_velviria_frame_layout);
        requestAds(false);
        requestBottomView(false);
        // The fragment is built from the same params, so it loads the URL checked above.
        webFragment = WebBrowserSupportFragment.newInstance(params);
        loadFragment(R.id.com_velviria_frame_container, webFragment);
    }

    @Override
    public void setupTopTitle(TextView titleView) {
        // A null title leaves whatever title the base class set.
        if (params != null && params.getTitle() != null) {
            titleView.setText(params.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first; the screen only closes once the page can't
        // go back.
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
            return;
        }
        super.onBackPressed();
    }
}
