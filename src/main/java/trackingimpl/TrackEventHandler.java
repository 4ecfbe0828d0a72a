package trackingimpl;

import java.util.Map;

import analytics.Analytics;
import tracking.TrackingManager;

/** The GM edition's tracking: an event goes to the app's analytics with its parameters. */
public class TrackEventHandler implements TrackingManager.EventHandler {
    @Override
    public void handle(String event, Map<String, Object> params) {
        Analytics.onEvent(event, params);
    }
}
