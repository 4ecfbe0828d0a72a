// Stand-in for Google Analytics (see GoogleAnalytics): keeps the screen name; a sent hit goes nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void enableAdvertisingIdCollection(boolean enabled) { }
    public void enableAutoActivityTracking(boolean enabled) { }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenName() { return screenName; }
    public void send(Map<String, String> hit) { }
}
