/*
 * Hands the sync service's binder a task that shows the current person again from the main
 * screen's intent. Any other binder type is ignored, and a disconnect does nothing.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvavan.elrevan.lib.system.service.ElrevanSyncService;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The main screen's bond to the sync service: after a sign-in sync the current person is loaded again. */
public class SyncServiceConnection implements ServiceConnection {
    private final ElrevanMainActivity activity;

    public SyncServiceConnection(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The type check means a binder of any other kind gets no task, rather than failing with a
        // ClassCastException.
        if (service instanceof ElrevanSyncService.SyncBinder) {
            ((ElrevanSyncService.SyncBinder) service).setPostSyncTask(() -> ElrevanMainActivity.loadContactFromIntent(activity));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
