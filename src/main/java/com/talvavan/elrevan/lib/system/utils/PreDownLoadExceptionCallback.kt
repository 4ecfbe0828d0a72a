/*
 * Callback that takes an Exception and does nothing with it.
 */
package com.talvavan.elrevan.lib.system.utils

/**
 * 紫微预加载 Exception 回调
 */
internal object PreDownLoadExceptionCallback : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
    }
}
