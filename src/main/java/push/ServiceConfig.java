package push;

import android.content.Context;

import com.umeng.message.PushAgent;

/** The push service's settings that the auth report sends. */
public final class ServiceConfig {
    private ServiceConfig() {
    }

    /** This device's push token ("" before the push service registered it). */
    public static String getToken(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
