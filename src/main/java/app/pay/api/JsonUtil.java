package app.pay.api;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;

/** JSON text to objects and back, with Gson; text that does not parse gives null. */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    /** The value's JSON text, for an extra that the receiver reads as a string and parses back. */
    public static Serializable toSerializable(Object value) {
        return toJson(value);
    }
}
