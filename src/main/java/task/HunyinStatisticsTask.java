package task;

import android.content.Context;
import android.os.AsyncTask;

import analytics.Analytics;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

/** Counts a paid analysis being read (its key, e.g. 17_liunian) for a person, off the main thread, as an analytics event. */
public class HunyinStatisticsTask extends AsyncTask<String, Void, Void> {
    private final ElrevanContact contact;
    private final Context context;

    public HunyinStatisticsTask(ElrevanContact contact, Context context) {
        this.contact = contact;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... keys) {
        for (String key : keys) {
            Analytics.onEvent(context, "analysis_read", key + ":" + (contact == null ? "" : contact.getId()));
        }
        return null;
    }
}
