/*
 * Forwards the login type from a login broadcast to the given callback, but only when the
 * broadcast names this app's package. The receiver is built once in init, registered the first
 * time the owner resumes and unregistered on destroy. The registered flag keeps repeated resumes
 * from registering it twice and keeps destroy from unregistering a receiver that was never
 * registered.
 */
package com.wz.platform.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import oms.mmc.util.BroadcastHelper

/**
 * Lifecycle observer that registers a login broadcast receiver on resume
 * and unregisters it on destroy.
 */
class LoginActionReceiver(
    context: Context,
    callback: (type: Int) -> Unit,
) : DefaultLifecycleObserver {
    private val context: Context = context
    private var receiver: BroadcastReceiver? = null
    private var registered = false

    init {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent == null) return
                val action = intent.action
                if ("mmc.talvavan.login.action" == action) {
                    val pkg = intent.getStringExtra("talvavan_login_pkg")
                    // Broadcasts naming another package, or carrying no package extra, are
                    // ignored. A missing type extra reaches the callback as 0.
                    if (!TextUtils.isEmpty(pkg) && pkg == context.packageName) {
                        val loginType = intent.getIntExtra("talvavan_login_type", 0)
                        callback(loginType)
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!registered) {
            registered = true
            BroadcastHelper.registerReceiver(context, receiver, IntentFilter("mmc.talvavan.login.action"))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (registered) {
            registered = false
            receiver?.let {
                context.unregisterReceiver(it)
            }
        }
    }
}
