/*
 * Installs window-insets listeners that copy system bar sizes into a view's padding. Each one is
 * set only when the SDK is at least VANILLA_ICE_CREAM and the view is non-null; otherwise nothing
 * changes. Each handler returns the insets unchanged, so child views receive them too.
 */
package com.wz.platform.base.util

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 窗口边衬（Insets）处理辅助类。
 */
object WindowInsetsHelper {

    /** 为指定 View 设置状态栏 + 导航栏 Insets 监听。 */
    @JvmStatic
    fun applyStatusNavInsets(view: View?) {
        // On older SDKs or with a null view, no listener is set and the padding stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                handleStatusNavInsets(v, insets)
            }
        }
    }

    /**
     * The bottom comes from the navigation bar and the other sides from the status bar, e.g.
     * status top 80 and nav bottom 48 give padding (0, 80, 0, 48).
     */
    private fun handleStatusNavInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Replaces any padding set earlier, such as from layout XML.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, navigationBars.bottom)
        return insets
    }

    /** 为指定 View 设置导航栏 Insets 监听。 */
    @JvmStatic
    fun applyNavBarInsets(view: View?) {
        // A view keeps one such listener, so this replaces any listener set by the other apply
        // methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                handleNavInsets(v, insets)
            }
        }
    }

    /**
     * All four sides come from the navigation bars, so the top is usually 0 with a bottom bar.
     */
    private fun handleNavInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    /** 为指定 View 设置状态栏 Insets 监听。 */
    @JvmStatic
    fun applyStatusBarInsets(view: View?) {
        // Same SDK and null guard as the other two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                handleStatusInsets(v, insets)
            }
        }
    }

    /**
     * All four sides come from the status bars, so the bottom is usually 0.
     */
    private fun handleStatusInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}
