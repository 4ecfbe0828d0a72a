/*
 * Lifecycle observer whose onResume only calls the default implementation and adds nothing.
 */
package com.wz.platform.vip.code

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class VIPManager : DefaultLifecycleObserver{
    companion object {}

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
