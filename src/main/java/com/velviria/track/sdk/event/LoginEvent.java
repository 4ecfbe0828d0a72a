package com.velviria.track.sdk.event;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

/** A sign-in, sent as the analytics event "track_login" with the user id. */
public final class LoginEvent {
    private final Map<String, String> fields;

    private LoginEvent(Map<String, String> fields) {
        this.fields = fields;
    }

    public void send() {
        Analytics.onEvent("track_login", fields);
    }

    public static final class Builder {
        private final Map<String, String> fields = new HashMap<>();

        public Builder setUserId(String userId) {
            fields.put("user_id", userId);
            return this;
        }

        public Builder setToken(String token) {
            fields.put("token", token);
            return this;
        }

        public LoginEvent build() {
            return new LoginEvent(fields);
        }
    }
}
