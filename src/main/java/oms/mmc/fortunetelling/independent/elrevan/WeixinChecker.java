/*
 * Reports whether the checked app is running now. It scans the activity manager's list of running
 * app processes for a process name that starts with the checked prefix.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether Weixin runs now (after the settings screen launched it to follow the official account). */
public class WeixinChecker {
    private final Activity activity;

    public WeixinChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isWeixinRunning() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list both lead to false instead of an
        // exception.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A null process name is skipped; any name that merely begins with the prefix, such as
            // a secondary process, counts as running.
            if (process.processName != null && process.processName.startsWith("com.tencent.mm")) return true;
        }
        return false;
    }
}
