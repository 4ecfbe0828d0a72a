// Stand-in for the maker's SDK manager (its third-party SDKs are not in this build): keeps its key; starts nothing.
package sdkmanager;

import android.content.Context;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    private String appKey;
    private boolean logEnabled;

    public static SdkManager getInstance() { return instance; }

    public void init(Context context, String appKey) { this.appKey = appKey; }

    public void setLogEnabled(boolean logEnabled) { this.logEnabled = logEnabled; }
}
