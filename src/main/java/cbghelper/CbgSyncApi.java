/*
 * Talks to the treasure shop's sync endpoint as one shared instance. Both calls name the device by
 * its id; checkSync sends the id alone, while syncItems also sends the signed-in user's token so
 * the goods can go to that account. Answers reach the caller's RequestCallback as text.
 */
package cbghelper;

import android.content.Context;

import callback.RequestCallback;
import http.HttpClient;
import oms.mmc.util.DeviceUtils;
import user.UserSession;

/**
 * The treasure shop server's sync: whether this device holds goods got while signed out, and moving them to the
 * signed-in user.
 */
public class CbgSyncApi {
    static final String SYNC_URL = "https://cbg.example/cbg/sync";

    private static CbgSyncApi instance;
    private final Context context;

    private CbgSyncApi(Context context) {
        // The application context is kept, so the shared instance holds on to no screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized CbgSyncApi getInstance(Context context) {
        if (instance == null) {
            instance = new CbgSyncApi(context);
        }
        return instance;
    }

    public void checkSync(RequestCallback callback) {
        HttpClient.getRequest(SYNC_URL).params("device_id", DeviceUtils.getDeviceId(context)).execute(callback);
    }

    public void syncItems(RequestCallback callback) {
        HttpClient.stringRequest(SYNC_URL)
                .params("device_id", DeviceUtils.getDeviceId(context))
                .params("access_token", UserSession.getInstance().getToken())
                .execute(callback);
    }
}
