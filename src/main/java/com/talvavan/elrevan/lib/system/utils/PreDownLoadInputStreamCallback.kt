/*
 * Callback that takes an InputStream and does nothing with it.
 */
package com.talvavan.elrevan.lib.system.utils

import java.io.InputStream

/**
 * 紫微预加载 InputStream 回调
 */
internal object PreDownLoadInputStreamCallback : (InputStream) -> Unit {
    override fun invoke(p1: InputStream) {
    }
}
