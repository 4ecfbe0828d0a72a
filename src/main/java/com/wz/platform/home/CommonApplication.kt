/*
 * Base Application that splits startup by process. Every process stores itself in the shared
 * context holder and registers the channel provider. The main process then runs full
 * initialization on the calling thread and queues ad initialization on a shared thread pool. Other
 * processes get a lightweight setup plus a WebView data directory suffix.
 */
package com.wz.platform.home

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.wz.platform.base.BaseApplication
import com.wz.platform.base.util.ProcessUtils
import com.wz.platform.base.util.ThreadPools
import com.wz.platform.home.manager.PreInitApplicationManager
import oms.mmc.util.AppInfoUtils
import app.util.AppContextHolder

/**
 * description: 通用的Application父类子类可以继承此Application
 */
open class CommonApplication : BaseApplication() {
    private fun initPreInitApplication() {
        PreInitApplicationManager.initAdsIfAllowed(this)
    }

    private fun initInBackground(app: CommonApplication) {
        app.initPreInitApplication()
    }

    override fun onCreate() {
        super.onCreate()
        // Done first, so every initializer below runs after the holder has a context.
        AppContextHolder.getInstance().context = this// 初始化上下文
        // 注册渠道提供者
        PreInitApplicationManager.registerChannelProvider()
        // 进程分流初始化
        if (ProcessUtils.isMainProcess()) {
            // 主进程
            PreInitApplicationManager.initializeAll(this, false)
            // 后台初始化
            ThreadPools.instance.executor.execute {
                // Runs off the main thread, so ad initialization may finish after onCreate
                // returns.
                initInBackground(this)
            }
        } else {
            // 子进程：轻量初始化
            PreInitApplicationManager.initLightweight(this)
            // 子进程：给 WebView 设置数据目录后缀，隔离子进程与主进程的 WebView 数据
            setWebViewProcessSuffix()
        }
    }

    /**
     * 为 WebView 设置目录后缀，隔离子进程与主进程的 WebView 数据
     * 必须在 WebView 首次创建之前调用
     */
    private fun setWebViewProcessSuffix() {
        // getProcessName and setDataDirectorySuffix exist only from API 28, so older devices skip
        // isolation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (AppInfoUtils.getPackageInfo3(this).packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
