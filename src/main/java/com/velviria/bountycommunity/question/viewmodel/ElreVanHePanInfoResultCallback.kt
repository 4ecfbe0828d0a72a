/*
 * Hands each non-null ElreVanHePanDataBean on to the optional caller callback; when no callback
 * was given the result is dropped.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.elrevan.bean.ElreVanHePanDataBean

/**
 * 排盘接口回调
 */
class ElreVanHePanInfoResultCallback(
    private val callback: ((ElreVanHePanDataBean) -> Unit)?,
) : (ElreVanHePanDataBean) -> Unit {
    override fun invoke(it: ElreVanHePanDataBean) {
        callback?.invoke(it)
    }
}
