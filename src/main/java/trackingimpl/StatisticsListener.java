package trackingimpl;

import analytics.Analytics;
import tracking.TrackingManager;

/** Counts each tracked event in the app's statistics. */
public class StatisticsListener implements TrackingManager.EventListener {
    @Override
    public void onEvent(String event) {
        Analytics.onEvent("tracking_event", event);
    }
}
