package oms.mmc.fu.utils;

import android.content.Context;

import amulet.AmuletApi;
import callback.HttpCallback;
import model.HttpError;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.module.bean.UserLabel;
import org.json.JSONException;
import org.json.JSONObject;
import data.LingFuDataManager;
import kotlin.Unit;

/**
 * Keeps the user's amulets in step with the server while a 大德 screen runs: started with the screen's data
 * manager, a sync (after a login) asks the server to sync the user's records, then loads them again.
 */
public final class LingFuManager {
    private static final LingFuManager INSTANCE = new LingFuManager();
    private LingFuDataManager dataManager;

    private LingFuManager() {
    }

    public static LingFuManager getInstance() {
        return INSTANCE;
    }

    public void startSync(Context context, LingFuDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void stopSync(Context context) {
        dataManager = null;
    }

    /** Sends the record's signature as its wish; the answer's code is 1 when the server took it. */
    public void submitUserLabel(Context context, LingFu lingFu, HttpCallback<JSONObject> callback) {
        UserLabel label = lingFu.userLabel;
        AmuletApi.INSTANCE.submitWish(lingFu.getFuId(), orEmpty(label.name), orEmpty(label.addr), orEmpty(label.time), orEmpty(label.wish),
                label.jiaRen == null ? "" : "{\"family_names\":" + JSONObject.quote(label.jiaRen) + "}", (success, msg) -> {
                    JSONObject answer = new JSONObject();
                    try {
                        answer.put("code", success ? 1 : 0).put("msg", msg);
                    } catch (JSONException e) {
                        callback.onError(new HttpError(-1, e.getMessage()));
                        return Unit.INSTANCE;
                    }
                    callback.onSuccess(answer);
                    return Unit.INSTANCE;
                });
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public void sync(Context context) {
        AmuletApi.INSTANCE.syncAmulets(success -> {
            if (dataManager != null) dataManager.sync();
            return Unit.INSTANCE;
        });
    }
}
