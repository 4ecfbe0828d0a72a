/*
 * Passes each nullable SanHePanDataBean result from the chart request on to the optional caller
 * callback; null results pass through unchanged.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean

/**
 * 紫薇命盘请求回调
 */
class ElreVanPaiPanInfoResultCallback(
    private val callback: ((SanHePanDataBean?) -> Unit)?,
) : (SanHePanDataBean?) -> Unit {
    override fun invoke(bean: SanHePanDataBean?) {
        callback?.invoke(bean)
    }
}
