/*
 * Registers a receiver through BroadcastHelper for the single action lingji_change_data_broadcast,
 * so it hears data-change broadcasts.
 */
package app.pay3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import oms.mmc.util.BroadcastHelper;

public class DataChangeRegistrar {

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lingji_change_data_broadcast");
        BroadcastHelper.registerReceiver(context, receiver, intentFilter);
    }

}
