/*
 * Keeps lock-screen records as one JSON array string in private preferences. It appends new
 * records with increasing ids, filters out local-notify ones, and scans from the end for the
 * newest switched-on one. Each call reads the whole array from preferences and writes it back
 * whole, and nothing is cached between calls.
 */
package oms.mmc.push.lock.server.iml;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppContextHolder;
import oms.mmc.push.lock.constants.ScreenLockConstants;
import oms.mmc.push.lock.model.ScreenLockPushInfoModel;

/**
 * The lock-screen records, kept as a JSON list in the "screen_lock_push_info" preferences. A record is ready to
 * show when it is switched on (isOpen); the newest ready one is shown.
 */
public class ScreenLockPushInfoController {

    private static final String PREFS = "screen_lock_push_info";
    private static final String KEY_RECORDS = "records";
    private static final String KEY_NEXT_ID = "next_id";

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private JSONArray records() {
        try {
            // A missing key reads as an empty array, and text that won't parse falls back to an
            // empty one, so callers never see an exception.
            return new JSONArray(prefs().getString(KEY_RECORDS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public long insertScreenLockPushInfo(boolean isOpen, String importType, String actionCode, String content, String imageUrl) {
        // Ids start at 1. The next id is saved together with the list in one edit, so a record
        // that fails to build uses up no id.
        long id = prefs().getLong(KEY_NEXT_ID, 1L);
        JSONArray list = records();
        try {
            JSONObject record = new JSONObject();
            record.put("id", id);
            record.put("isOpen", isOpen);
            record.put("importType", importType);
            record.put("actionCode", actionCode);
            record.put("content", content);
            record.put("imageUrl", imageUrl);
            list.put(record);
        } catch (JSONException e) {
            // -1 marks the failure, and nothing is written.
            return -1;
        }
        prefs().edit().putString(KEY_RECORDS, list.toString()).putLong(KEY_NEXT_ID, id + 1).apply();
        return id;
    }

    /** Drops every local-notify record; pushes stay. */
    public void deleteLocalNotifyScreenLockInfo() {
        JSONArray list = records();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject record = list.optJSONObject(i);
            // Entries that are not objects are dropped too, since optJSONObject gives null for
            // them.
            if (record != null && !ScreenLockConstants.ImportType.isLocalType(record.optString("importType"))) {
                kept.put(record);
            }
        }
        prefs().edit().putString(KEY_RECORDS, kept.toString()).apply();
    }

    /** The newest record that is switched on, or null. */
    public ScreenLockPushInfoModel queryRecentlyReadyPushInfo() {
        JSONArray list = records();
        // Appending keeps the newest record at the end, so a backward scan finds the latest
        // switched-on one. With records 1 (on), 2 (off) and 3 (off), it returns record 1.
        for (int i = list.length() - 1; i >= 0; i--) {
            JSONObject record = list.optJSONObject(i);
            if (record != null && record.optBoolean("isOpen")) {
                return new ScreenLockPushInfoModel(record.optLong("id"), true, record.optString("importType"),
                        record.optString("actionCode"), record.optString("content"), record.optString("imageUrl"));
            }
        }
        return null;
    }
}
