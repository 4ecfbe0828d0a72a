package le;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds a list row's activity and view until the row is recycled.
 */
public class ViewHelper implements AnalyticsUtils {
    public FragmentActivity activity;
    public View view;

    public ViewHelper(FragmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void recycle() {
        activity = null;
        view = null;
    }
}
