// Stand-in for OPPO's Heytap push (vendor AAR, not on Maven Central): no OPPO push service here, so no
// register id.
package com.heytap.msp.push;

public class HeytapPushManager {
    public static String getRegisterID() {
        return null;
    }
}
