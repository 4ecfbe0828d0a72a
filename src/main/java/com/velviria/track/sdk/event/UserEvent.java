package com.velviria.track.sdk.event;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

/** The user's profile (signed in, else the visitor's ids), sent as the analytics event "track_user". */
public final class UserEvent {
    private final Map<String, String> fields;

    private UserEvent(Map<String, String> fields) {
        this.fields = fields;
    }

    public void send() {
        Analytics.onEvent("track_user", fields);
    }

    public static final class Builder {
        private final Map<String, String> fields = new HashMap<>();

        private Builder put(String key, Object value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        public Builder setUserId(String userId) { return put("user_id", userId); }
        public Builder setToken(String token) { return put("token", token); }
        public Builder setNickName(String nickName) { return put("nick_name", nickName); }
        public Builder setBirthday(String birthday) { return put("birthday", birthday); }
        public Builder setGender(String gender) { return put("gender", gender); }
        public Builder setEmail(String email) { return put("email", email); }
        public Builder setDeviceId(String deviceId) { return put("device_id", deviceId); }
        public Builder setVisitorId(String visitorId) { return put("visitor_id", visitorId); }
        public Builder setVip(boolean vip) { return put("vip", vip); }
        public Builder setVipStartDate(Object date) { return put("vip_start", date); }
        public Builder setVipEndDate(Object date) { return put("vip_end", date); }

        public UserEvent build() {
            return new UserEvent(fields);
        }
    }
}
