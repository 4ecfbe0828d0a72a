/*
 * Bridges a login broadcast to a callback, tied to a lifecycle: the observer must be added to a
 * LifecycleOwner, which registers the receiver on resume and unregisters it on destroy. The
 * receiver reacts only to the login action, and only when the broadcast's package extra equals
 * this app's package name. It then hands the login type to the callback. The registered flag is
 * the state that both lifecycle methods share.
 */
package com.wz.platform.pay.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 自动登录后打开界面 会收到广播
 */
class LoginBroReceiver(private val context: Context, callback: (type: Int) -> Unit) :
    DefaultLifecycleObserver {

    /**
     * Stops a second resume from registering twice and a destroy without a registration from
     * unregistering, which would throw IllegalArgumentException.
     */
    private var registered: Boolean = false

    private var receiver: BroadcastReceiver? = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            // -1 marks "not for us", so the callback runs only if both the action and the package
            // checks pass; a matching broadcast with no type extra delivers 0.
            var type = -1
            if (intent.action == "mmc.talvavan.login.action") {
                val pkg: String? = intent.getStringExtra("talvavan_login_pkg")
                // A null or empty package, or another app's package, leaves type at -1 and the
                // broadcast is ignored.
                if (!TextUtils.isEmpty(pkg) && pkg == context.packageName) {
                    type = intent.getIntExtra("talvavan_login_type", 0)
                }
            }
            if (type != -1) {
                callback(type)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (registered) {
            registered = false
            receiver?.let { context.unregisterReceiver(it) }
        }
    }

    /**
     * Registers on the first resume; the flags overload exists from API 26, and not-exported limits
     * delivery to this app's own broadcasts.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (registered) return
        registered = true
        val filter = IntentFilter("mmc.talvavan.login.action")
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
