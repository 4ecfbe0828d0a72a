/*
 * Opens mini-program pages, each method reading a page path from remote config by its own key,
 * with a built-in default path when none is set, and passing it to
 * MiniProgramManager.instance.open.
 */
package com.wz.platform.base.util

import android.content.Context
import config.ApiClient

/**
 * 小程序页面跳转入口。
 *
 * 读取远程配置的页面路径，使用 [MiniProgramManager] 单例进行跳转。
 */
object MiniProgramLauncher {

    /** 打开每日签（huangdaxian 页面）。 */
    fun openDailyQian(context: Context) {
        // The key's remote value wins; the literal is used only when no value exists.
        val path = ApiClient.getInstance().getKey(
            "mini_program_daily_qian",
            "pages/huangdaxian/index?type=3"
        )
        MiniProgramManager.instance.open(context, path)
    }

    /** 打开指南针解锁（buju 页面 type=12）。 */
    fun openCompassUnlock(context: Context) {
        // The default path differs from openCompassLock only in its type value, 12.
        val path = ApiClient.getInstance().getKey(
            "drasavan_compass_unlock",
            "pages/buju/index?type=12"
        )
        MiniProgramManager.instance.open(context, path)
    }

    // ── buju 页面跳转（type 区分）─────────────────

    /** 打开指南针上锁（buju 页面 type=14）。 */
    fun openCompassLock(context: Context) {
        // Default buju path with type 14.
        val path = ApiClient.getInstance().getKey(
            "drasavan_compass_lock",
            "pages/buju/index?type=14"
        )
        MiniProgramManager.instance.open(context, path)
    }

    /**
     * Opens the buju page with default type 13, unless drasavan_fit gives another path.
     */
    fun openDrasavanFit(context: Context) {
        val path = ApiClient.getInstance().getKey(
            "drasavan_fit",
            "pages/buju/index?type=13"
        )
        MiniProgramManager.instance.open(context, path)
    }

    // ── temp2 页面跳转（type 区分）─────────────────

    /** 打开智能罗盘提示（temp2 页面 type=38）。 */
    fun openSmartCompassTip(context: Context) {
        // Shares its default path with openCompassAnalysis; only the config keys differ, so remote
        // config can separate them.
        val path = ApiClient.getInstance().getKey(
            "smart_compass_tip_dialog",
            "pages/temp2/index?type=38"
        )
        MiniProgramManager.instance.open(context, path)
    }

    /** 打开罗盘分析页面（temp2 页面 type=38）。 */
    fun openCompassAnalysis(context: Context) {
        // Default is the same temp2 type=38 path as the tip dialog.
        val path = ApiClient.getInstance().getKey(
            "compass_analysis_h5",
            "pages/temp2/index?type=38"
        )
        MiniProgramManager.instance.open(context, path)
    }
}
