package com.velviria.core.action.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push that opens a web page ("url") from the lock screen.
 */
public class UrlWithScreenLockInfo extends BaseScreenLockInfo {
    public String url;

    /** The parsed content, or null when it is not JSON. */
    public static UrlWithScreenLockInfo parseModuleData(String content) {
        try {
            JSONObject json = new JSONObject(content);
            UrlWithScreenLockInfo info = new UrlWithScreenLockInfo();
            parseAndAddScreenLockData(info, json);
            info.url = json.optString("url", null);
            return info;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
