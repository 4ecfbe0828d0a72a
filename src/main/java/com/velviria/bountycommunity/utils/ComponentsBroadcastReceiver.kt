/*
 * Listens, while a lifecycle owner is alive, for the "mmc.talvavan.login.action" broadcast and
 * passes the login type to the callback, but only when the broadcast's package extra equals this
 * app's package name. The receiver is built once in init. onResume registers it at most once,
 * tracked by the registered flag. onDestroy unregisters it and clears the flag. A null intent, or
 * a package extra that is empty or names another package, is dropped.
 */
package com.velviria.bountycommunity.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import oms.mmc.util.BroadcastHelper

class ComponentsBroadcastReceiver(private val context: Context, callback: (type: Int) -> Unit) : DefaultLifecycleObserver {

    private var receiver: BroadcastReceiver? = null
    private var registered = false

    init {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                intent ?: return
                val pages = intent.getStringExtra("talvavan_login_pkg")
                if (!TextUtils.isEmpty(pages) && pages == context.packageName) {
                    // A broadcast without a type extra reaches the callback as 0.
                    val type = intent.getIntExtra("talvavan_login_type", 0)
                    callback(type)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Resume runs many times, so the flag stops the same receiver from being registered twice;
        // it is only cleared in onDestroy.
        if (registered) return
        registered = true
        BroadcastHelper.registerReceiver(context, receiver, IntentFilter("mmc.talvavan.login.action"))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (registered) {
            registered = false
            receiver?.apply { context.unregisterReceiver(this) }
        }
    }

}
