package oms.mmc.fortunetelling.independent.elrevan.util

import analytics.Analytics
import android.app.Activity
import android.text.TextUtils
import com.velviria.push.core.MMCPushAgent

/** The old app's start-up SDKs, set up from its splash screen. */
object SplashHelper {
    /** The push SDK, when the manifest gives Umeng's key and secret (none yet). */
    @JvmStatic
    fun initSdk(activity: Activity) {
        val app = activity.application
        if (!TextUtils.isEmpty(Analytics.getUmengAppKey(app)) && !TextUtils.isEmpty(Analytics.getUmengAppSecret(app))) {
            MMCPushAgent.getInstance().register(app, app.packageName)
        }
    }

    /** Counts this start. */
    @JvmStatic
    fun initStat(activity: Activity) = Analytics.onAppStart()
}
