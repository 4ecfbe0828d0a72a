package com.talvavan.elrevan.lib.system.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The service the old main screen binds beside the sync service, keeping the app's process alive while it is shown. */
public class ElrevanCompatService extends Service {
    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
