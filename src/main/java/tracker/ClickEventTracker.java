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

    /** A sign-in: the user id and token. */
    public Builder loginEvent() {
        return newEvent("login");
    }

    /** The user's profile: signed in, else the visitor's ids. */
    public Builder userEvent() {
        return newEvent("user");
    }

    public Builder profileEvent() {
        return newEvent("user");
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

        public Builder setUserId(String userId) { return put("user_id", userId); }
        public Builder userId(String userId) { return put("user_id", userId); }
        public Builder setToken(String token) { return put("token", token); }
        public Builder token(String token) { return put("token", token); }
        public Builder setNickName(String nickName) { return put("nick_name", nickName); }
        public Builder nickName(String nickName) { return put("nick_name", nickName); }
        public Builder setBirthday(String birthday) { return put("birthday", birthday); }
        public Builder birthday(String birthday) { return put("birthday", birthday); }
        public Builder setGender(String gender) { return put("gender", gender); }
        public Builder gender(String gender) { return put("gender", gender); }
        public Builder setEmail(String email) { return put("email", email); }
        public Builder email(String email) { return put("email", email); }
        public Builder setDeviceId(String deviceId) { return put("device_id", deviceId); }
        public Builder uniqueId(String uniqueId) { return put("device_id", uniqueId); }
        public Builder setVisitorId(String visitorId) { return put("visitor_id", visitorId); }
        public Builder guestUniqueId(String visitorId) { return put("visitor_id", visitorId); }
        public Builder setVip(boolean vip) { return put("vip", String.valueOf(vip)); }
        public Builder vip(boolean vip) { return put("vip", String.valueOf(vip)); }
        public Builder setVipStartDate(Object date) { return put("vip_start", String.valueOf(date)); }
        public Builder vipStartDate(Object date) { return put("vip_start", String.valueOf(date)); }
        public Builder setVipEndDate(Object date) { return put("vip_end", String.valueOf(date)); }
        public Builder vipEndDate(Object date) { return put("vip_end", String.valueOf(date)); }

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
