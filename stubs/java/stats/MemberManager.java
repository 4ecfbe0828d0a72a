// Stand-in for the maker's member/analytics SDK (its member server is not in this build): it keeps what the app hands
// it at start (the service classes, the user and callback classes, the options) and sends nothing.
package stats;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MemberManager {
    private static final List<Class<?>> services = new ArrayList<>();
    private static AnalyticsOptions options;

    public static void init(Application app, List<Class<?>> serviceClasses, String appKey, Class<?> userClass,
                            Object extra, Class<?> callbackClass, AnalyticsOptions analyticsOptions) {
        services.clear();
        services.addAll(serviceClasses);
        options = analyticsOptions;
    }
}
