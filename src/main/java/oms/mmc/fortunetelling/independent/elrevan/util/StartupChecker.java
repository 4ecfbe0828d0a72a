package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

import com.velviria.track.sdk.user.UserInfoReporter;

/** At the main screen's start: the user (signed in, else the visitor) is reported to the tracker. */
public class StartupChecker {
    public void check(Context context, UserInfoReporter reporter) {
        reporter.reportUserInfo();
    }
}
