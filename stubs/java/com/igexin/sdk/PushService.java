// Stand-in for Getui's push service (com.getui:gtsdk, Getui's own repository): named in the init call only.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
