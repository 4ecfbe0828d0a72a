package tracker;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.Analytics;

/**
 * The maker's click tracking: a click's place (page, module or title), what was tapped (element, name or action) and
 * its text (content), sent to the app's analytics as one "click" event. Callers start a click under several names.
 */
public class ClickEventTracker {
    private static final ClickEventTracker instance = new ClickEventTracker();

    public static ClickEventTracker getInstance() {
        return instance;
    }

    public Builder newClick() {
        return new Builder();
    }

    public Builder newClickEvent() {
        return new Builder();
    }

    public Builder clickBuilder() {
        return new Builder();
    }

    public Builder clickEvent() {
        return new Builder();
    }

    /** An event of its own name (not a click) with its parameters. */
    public Builder newEvent(String name) {
        Builder builder = new Builder();
        builder.name = name;
        return builder;
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();
        private String name = "click";

        public Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder page(String page) {
            return put("page", page);
        }

        public Builder setPage(String page) {
            return put("page", page);
        }

        public Builder setModule(String module) {
            return put("module", module);
        }

        public Builder setTitle(String title) {
            return put("title", title);
        }

        public Builder element(String element) {
            return put("element", element);
        }

        public Builder setElement(String element) {
            return put("element", element);
        }

        public Builder setName(String name) {
            return put("name", name);
        }

        public Builder setAction(String action) {
            return put("action", action);
        }

        public Builder setContent(String content) {
            return put("content", content);
        }

        public Event build() {
            return new Event(name, params);
        }
    }

    public static class Event {
        private final String name;
        private final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        public void send() {
            Analytics.onEvent(name, params);
        }

        public void report() {
            send();
        }
    }
}
