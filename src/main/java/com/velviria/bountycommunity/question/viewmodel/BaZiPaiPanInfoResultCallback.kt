/*
 * Passes each nullable MingPanDataBean result on to the optional caller callback; without a
 * callback the result is dropped.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bazi.bean.MingPanDataBean

/**
 * 排盘接口回调
 */
class BaZiPaiPanInfoResultCallback(
    private val callback: ((MingPanDataBean?) -> Unit)?,
) : (MingPanDataBean?) -> Unit {
    override fun invoke(bean: MingPanDataBean?) {
        callback?.invoke(bean)
    }
}
