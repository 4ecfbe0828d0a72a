// Stand-in for the maker's crash-report SDK (its server is not in this build): starting it does nothing; crashes go
// to the system log as usual.
package report;

import android.app.Application;

public class CrashReporter {
    public static void init(Application app) { }
}
