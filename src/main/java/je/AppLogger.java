package je;

import le.AnalyticsUtils;

/**
 * A list row template's hooks: its view helper, and refresh and resume as it is set up.
 */
public interface AppLogger {
    void onHelperReady(AnalyticsUtils helper);

    AnalyticsUtils getViewHelper();

    void onRefresh();

    void onResume();
}
