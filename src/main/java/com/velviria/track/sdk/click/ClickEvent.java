package com.velviria.track.sdk.click;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

/** A tap on a page's element, sent as the analytics event "track_click" with the page and element. */
public final class ClickEvent {
    private final Map<String, String> fields;

    private ClickEvent(Map<String, String> fields) {
        this.fields = fields;
    }

    public void send() {
        Analytics.onEvent("track_click", fields);
    }

    public static final class Builder {
        private final Map<String, String> fields = new HashMap<>();

        public Builder setPage(String page) {
            fields.put("page", page);
            return this;
        }

        public Builder setName(String name) {
            fields.put("name", name);
            return this;
        }

        public ClickEvent build() {
            return new ClickEvent(fields);
        }
    }
}
