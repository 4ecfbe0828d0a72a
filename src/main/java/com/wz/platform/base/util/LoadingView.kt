package com.wz.platform.base.util

/**
 * 转圈设置接口，用于解耦 Activity 与 Loading UI 控制。
 */
interface LoadingView {

    /** 显示 Loading。 */
    fun showLoading()

    /** 关闭 Loading。 */
    fun dismiss()
}
