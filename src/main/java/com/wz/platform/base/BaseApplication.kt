/*
 * Application base class that sets up MMKV storage and MultiDex loading while the base context is
 * attached, and holds a global environment switch.
 */
package com.wz.platform.base

import android.content.Context
import androidx.multidex.MultiDex
import com.tencent.mmkv.MMKV
import oms.mmc.app.MMCApplication

open class BaseApplication : MMCApplication() {

    companion object{

        // false为测试环境 true为生产环境
        var enabled = true
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Falls back to the application itself when no context is passed, so MMKV still gets a
        // context before onCreate runs.
        MMKV.initialize(base ?: this)
        MultiDex.install(base)
    }
}
