package oms.mmc.push.lock.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppContextHolder;

/**
 * Tells the app (in-process broadcast) that the user unlocked a record, with its import type and the screen's
 * extra data.
 */
public final class ScreenLockBroadcastUtil {

    public static final String ACTION_SCREEN_LOCK_UNLOCK = "oms.mmc.push.lock.action.UNLOCK";
    public static final String EXTRA_IMPORT_TYPE = "import_type";

    private ScreenLockBroadcastUtil() {
    }

    public static void sendScreenLockUnlockBroadcast(String importType, Bundle extras) {
        Intent intent = new Intent(ACTION_SCREEN_LOCK_UNLOCK);
        intent.putExtra(EXTRA_IMPORT_TYPE, importType);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
    }
}
