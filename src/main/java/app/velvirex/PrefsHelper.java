/*
 * Reads and writes two preference values: the default person id in the dade_data file, and the
 * upload flag in the setting file, which ContactSync sets after contacts are synced.
 */
package app.velvirex;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static String getDefaultPersonId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        // Returns null when no id has been stored.
        return prefs.getString("default_person_id", null);
    }

    public static boolean isUploadZhaiZhu(Context context) {
        SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to false until setUploadZhaiZhu stores a value.
        return pref.getBoolean("dorrorel_upload_zhai_zhu", false);
    }

    public static void setDefaultPersonId(Context context, String personId) {
        SharedPreferences prefs = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("default_person_id", personId);
        // commit writes synchronously, unlike apply in setUploadZhaiZhu, which writes in the
        // background.
        editor.commit();
    }

    public static void setUploadZhaiZhu(final Context context, boolean upload) {
        SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        pref.edit().putBoolean("dorrorel_upload_zhai_zhu", upload).apply();
    }
}
