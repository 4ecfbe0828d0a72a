/*
 * Creates named events, collects their properties through a chained builder and hands them to
 * Analytics.onEvent when send is called. Fixed names cover module, coupon and page events, and the
 * page helpers put the page under "$page" and send at once. Nothing is reported until send, and
 * each send reports the property map as it stands then.
 */
package analytics;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data SDK's events with properties (the pay module's, the coupons' and the pages'). The SDK is not rebuilt:
 * an event sent goes to Analytics' log as "name|{properties}".
 */
public final class AnalyticsManager {
    /**
     * Created eagerly with the class, so getInstance never returns null and all callers share it.
     */
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public Event event(String name) {
        return new Event(name);
    }

    public Event moduleEvent() {
        return event("$ModuleEvent");
    }

    public Event couponShowEvent() {
        return event("$CouponShow");
    }

    public Event couponClickEvent() {
        return event("$CouponClick");
    }

    public void trackPageEnter(Activity activity) {
        // Uses the Activity's simple class name as the page, so a null activity throws before
        // anything is sent.
        event("$PageEnter").putProperty("$page", activity.getClass().getSimpleName()).send();
    }

    public void trackPageView(String page) {
        event("$PageView").putProperty("$page", page).send();
    }

    public void trackPageExit(String page) {
        event("$PageExit").putProperty("$page", page).send();
    }

    /** One event: its properties are set in turn, then it is built and sent. */
    public static final class Event {
        private final String name;
        /**
         * Insertion-ordered: properties are reported in the order first put, and putting a key
         * again replaces its value in place.
         */
        private final Map<String, Object> properties = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event putProperty(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public Event setModule(String module) { return putProperty("$module", module); }

        public Event setServiceName(String serviceName) { return putProperty("$service_name", serviceName); }

        public Event setServiceId(String serviceId) { return putProperty("$service_id", serviceId); }

        public Event setServicePrice(String servicePrice) { return putProperty("$service_price", servicePrice); }

        public Event setPayChannel(String payChannel) { return putProperty("$pay_channel", payChannel); }

        public Event setSource(String source) { return putProperty("$source", source); }

        public Event setSuccess(boolean success) { return putProperty("$success", success); }

        /**
         * Returns the same object and changes nothing, so a chain can end with build().send().
         */
        public Event build() {
            return this;
        }

        public void send() {
            Analytics.onEvent(name, properties);
        }
    }
}
