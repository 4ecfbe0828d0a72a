package util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Whether the phone holds a SIM card. */
public final class SimChecker {
    private SimChecker() {
    }

    public static boolean isSimInstalled(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) return false;
        int state = manager.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
