package db;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fu.module.bean.UserLabel;

/** Keeps the signature written for each amulet record, by the record's id. */
public final class UserLabelOpenHelper {
    private static final String NAME = "fy_user_label";

    private UserLabelOpenHelper() {
    }

    public static void saveUserLabel(Context context, UserLabel label, String fuId) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(fuId, label.toJson().toString()).apply();
    }

    /** The signature saved for [fuId]; null when none is saved. */
    public static UserLabel find(Context context, String fuId) {
        UserLabel label = new UserLabel();
        return fuId != null && readUserLabel(context, label, fuId) ? label : null;
    }

    /** The signature saved for [fuId] into [label]; false when none is saved. */
    public static boolean readUserLabel(Context context, UserLabel label, String fuId) {
        String saved = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(fuId, null);
        if (saved == null) return false;
        try {
            JSONObject json = new JSONObject(saved);
            label.name = json.optString("name");
            label.time = json.optString("time");
            label.addr = json.optString("addr");
            label.wish = json.optString("wish");
            label.jiaRen = json.optString("jiaRen");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
