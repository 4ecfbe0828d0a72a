/*
 * Lets a screen hear the app's sign-in by registering the given receiver through the platform's
 * broadcast helper under the sign-in action.
 */
package cbghelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Registers a receiver of the app's sign-in broadcast ("mmc.talvavan.login.action"). */
public final class BroadcastHelper {
    private BroadcastHelper() {
    }

    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        oms.mmc.util.BroadcastHelper.registerReceiver(context, receiver, new IntentFilter("mmc.talvavan.login.action"));
    }
}
