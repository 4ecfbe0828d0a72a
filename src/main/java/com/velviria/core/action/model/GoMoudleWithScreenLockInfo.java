package com.velviria.core.action.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push that opens one of the app's own modules ("moudleName", with its "moudleData") from the lock screen.
 */
public class GoMoudleWithScreenLockInfo extends BaseScreenLockInfo {
    public String moudleName;
    public String moudleData;

    /** The parsed content, or null when it is not JSON. */
    public static GoMoudleWithScreenLockInfo parseModuleData(String content) {
        try {
            JSONObject json = new JSONObject(content);
            GoMoudleWithScreenLockInfo info = new GoMoudleWithScreenLockInfo();
            parseAndAddScreenLockData(info, json);
            info.moudleName = json.optString("moudleName", null);
            info.moudleData = json.optString("moudleData", null);
            return info;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
