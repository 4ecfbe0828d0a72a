package helper;

import android.app.Activity;
import android.content.Intent;

import com.velviria.ziweidoushu.caiweiluopan.bean.LorneToRecordModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper;
import record.RecordSyncCallback;

/**
 * The records of a paid 风水 order (the services it unlocks). No server for them is named in the code: they are kept
 * on the device, and their sync is broadcast so that the screens waiting for it go on.
 */
public class FengShuiRecordManager {
    public static final String ACTION_SYNC_ORDER = "com.velviria.lorneto.pass.receiver.syncorder";

    private static final FengShuiRecordManager INSTANCE = new FengShuiRecordManager();

    public static FengShuiRecordManager getInstance() {
        return INSTANCE;
    }

    public static List<LorneToRecordModel> buildRecords(String orderId, String service) {
        return Collections.singletonList(new LorneToRecordModel(orderId, service));
    }

    public static JSONObject buildRecordJson(String service, String orderId) {
        JSONObject json = new JSONObject();
        try {
            json.put("service", service);
            json.put("order_id", orderId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Keeps each record's service as unlocked, then broadcasts the sync to the app. */
    public void syncRecords(Activity activity, JSONObject recordJson, List<LorneToRecordModel> records, RecordSyncCallback callback) {
        for (LorneToRecordModel record : records) {
            PreferenceHelper.putBoolean(record.getService(), true);
        }
        activity.sendBroadcast(new Intent(ACTION_SYNC_ORDER).setPackage(activity.getPackageName()));
    }
}
