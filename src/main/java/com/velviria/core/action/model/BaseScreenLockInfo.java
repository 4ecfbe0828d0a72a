package com.velviria.core.action.model;

import org.json.JSONObject;

/**
 * The lock-screen part of a push's content: {"actionCode": "1" (open a url) or "2" (open an inner module),
 * "isOpen": whether the lock screen shows it, "imageUrl": its picture}.
 */
public class BaseScreenLockInfo {
    public String actionCode;
    public boolean isOpen;
    public String imageUrl;

    public static void parseAndAddScreenLockData(BaseScreenLockInfo info, JSONObject json) {
        info.actionCode = json.optString("actionCode", null);
        info.isOpen = json.optBoolean("isOpen", false);
        info.imageUrl = json.optString("imageUrl", null);
    }
}
