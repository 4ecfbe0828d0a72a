/*
 * Passes login results to a callback while a lifecycle owner is alive. onResume registers a
 * broadcast receiver for the login action that other apps cannot reach, and onDestroy unregisters
 * it. The receiver drops intents that are null, or whose package extra is empty or differs from
 * this app's package name. It then hands the login type extra to the callback, using 0 when the
 * extra is absent.
 */
package oms.mmc.fortunetelling.independent.base.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.core.content.ContextCompat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ComponentsBroadcastReceiver(private var context: Context, callback: (Int) -> Unit) : DefaultLifecycleObserver {

    private var receiver: BroadcastReceiver? =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent == null) {
                    return
                }
                val bundleString = intent.getStringExtra("talvavan_login_pkg")
                if (TextUtils.isEmpty(bundleString) || bundleString != context.packageName) {
                    return
                }
                //登录结果
                val loginType = intent.getIntExtra("talvavan_login_type", 0)
                callback.invoke(loginType)
            }
        }

    private var registered: Boolean = false

    override fun onDestroy(owner: LifecycleOwner) {
        if (registered) {
            registered = false
            receiver?.let { context.unregisterReceiver(it) }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The flag turns every later onResume into a no-op until onDestroy clears it, so the
        // receiver is registered at most once at a time.
        if (registered) return
        registered = true
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter("mmc.talvavan.login.action"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

}
