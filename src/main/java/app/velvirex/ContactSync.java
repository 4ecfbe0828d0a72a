/*
 * Uploads locally stored persons to the contacts endpoint and records completion in preferences.
 * syncContacts reads every person from PersonManager, keeps the flagged ones, and turns each into
 * a JSON contact with a yyyyMMddHHmmss birthday. It then posts them through
 * LorneToApi.uploadContactDigest. The upload flag is set when nothing needs sending or when the
 * upload reports success. The two timestamp helpers convert between epoch millis and that compact
 * format.
 */
package app.velvirex;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import app.pay.api.ResultCallback;
import oms.mmc.user.PersonMap;
import persons.PersonManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timeutil.TimeZoneUtil;

public class ContactSync {

    public static long parseTimestamp(String dateStr) {
        // Parses in the device's default locale and time zone; input that cannot be parsed yields
        // the current time instead of an error.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = null;
        try {
            date = fmt.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }

        return date.getTime();
    }

    public static String formatTimestamp(long timestamp) {
        // Formats in the default time zone with the same pattern that parseTimestamp reads.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return fmt.format(new Date(timestamp));
    }

    public static void syncContacts(Context context, ResultCallback<Boolean> response) {
        Context appContext = context.getApplicationContext();
        List<PersonMap> list = PersonManager.getAll(appContext);
        if (list != null && list.size() > 0) {
            ListIterator<PersonMap> iter = list.listIterator();
            while (iter.hasNext()) {
                PersonMap personMap = iter.next();
                // Only persons flagged new_person_is_dorrorel and not person_example are uploaded.
                // The iterator removes the rest from the list PersonManager returned.
                if (!personMap.getBoolean("new_person_is_dorrorel")) {
                    iter.remove();
                } else if (personMap.getBoolean("person_example")) {
                    iter.remove();
                }
            }

            // If filtering removed every person, nothing is uploaded and the flag is set as if the
            // upload had succeeded, with response receiving true.
            if (list.size() <= 0) {
                PrefsHelper.setUploadZhaiZhu(appContext, true);
                if (response != null) {
                    response.onResult(true);
                }
                return;
            }

            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    PersonMap personMap = list.get(i);
                    JSONObject json = new JSONObject();
                    json.put("name", personMap.getName());
                    // When new_person is false the stored gender is inverted, so 0 becomes 1 and
                    // any other value becomes 0; when it is true the gender is sent unchanged.
                    int gender = personMap.getBoolean("new_person") ? personMap.getGender() : (personMap.getGender() == 0 ? 1 : 0);
                    json.put("gender", gender);
                    json.put("birthday", formatTimestamp(personMap.getDateTime()));
                    // Type 0 is sent as solar and any other type as lunar.
                    String strType = personMap.getType() == 0 ? "solar" : "lunar";
                    json.put("calendar_type", strType);
                    json.put("default_hour", "no");
                    json.put("time_zone_diff", TimeZoneUtil.getTimeZoneDiff());
                    json.put("services", new JSONArray());
                    array.put(json);
                }

                JSONObject rootJson = new JSONObject();
                rootJson.put("contacts", array);
                // The flag is set only on success, and response receives the result either way
                // unless uploadContactDigest drops it.
                LorneToApi.uploadContactDigest(appContext, rootJson, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        if (success) {
                            PrefsHelper.setUploadZhaiZhu(appContext, true);
                        }
                        if (response != null)
                            response.onResult(success);
                    }
                });
            } catch (JSONException e) {
                // A JSONException ends the sync here, and neither the flag nor response is
                // touched.
                e.printStackTrace();
            }
        } else {
            // A null or empty person list is treated like a completed upload.
            PrefsHelper.setUploadZhaiZhu(appContext, true);
            if (response != null) {
                response.onResult(true);
            }
        }
    }
}
