package oms.mmc.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * content: utils related to json
 */
public class JsonUtils {

    /**
     * 根据给定的 json string 参数返回一个 json Object; 如果当前 json 解析发生异常, 那么返回一个空的 json Object
     */
    public static JSONObject parseJsonObject(String json) {
        // Callers cannot tell invalid input from a real "{}", because both come back as an empty
        // object.
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The boolean under [key] of the JSON text, or [defaultValue] when the text or the key is missing. */
    public static boolean getBoolean(String json, String key, boolean defaultValue) {
        return parseJsonObject(json == null ? "{}" : json).optBoolean(key, defaultValue);
    }

    /** The string under [key] of the JSON text, or [defaultValue] when the text or the key is missing. */
    public static String getString(String json, String key, String defaultValue) {
        return parseJsonObject(json == null ? "{}" : json).optString(key, defaultValue);
    }
}
