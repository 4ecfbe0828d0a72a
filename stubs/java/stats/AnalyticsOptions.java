// Stand-in for the maker's member/analytics SDK (see MemberManager): its start options.
package stats;

/**
 * Stores the flags; only debugMode can be read back.
 */
public class AnalyticsOptions {
    private boolean logEnabled, crashEnabled, pageTrackEnabled, eventTrackEnabled, debugMode;

    public void setLogEnabled(boolean v) { logEnabled = v; }
    public void setCrashEnabled(boolean v) { crashEnabled = v; }
    public void setPageTrackEnabled(boolean v) { pageTrackEnabled = v; }
    public void setEventTrackEnabled(boolean v) { eventTrackEnabled = v; }
    public void setDebugMode(boolean v) { debugMode = v; }
    public boolean isDebugMode() { return debugMode; }
}
