// Stand-in for MobTech's MobSDK (sharing/sign-in, not served here): starts nothing; the privacy consent is kept.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;

    public static void init(Context context) { }

    public static void submitPolicyGrantResult(boolean granted, Object callback) { policyGranted = granted; }
}
