/*
 * Takes a request as three strings and turns it into a PanApi.getSanHePan call, whose reply
 * reaches the caller through ElreVanPaiPanInfoResultCallback.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import app.pan.network.PanApi

/**
 * 请求紫薇命盘接口
 */
class ElreVanPaiPanInfoRequestHandler(
    private val callback: ((SanHePanDataBean?) -> Unit)?,
) : (String, String, String) -> Unit {
    /**
     * Named arguments bind each value to the matching getSanHePan parameter, whatever order that
     * parameter list uses.
     */
    override fun invoke(name: String, gender: String, birthday: String) {
        PanApi.getSanHePan(
            name = name,
            gender = gender,
            birthday = birthday,
            callback = ElreVanPaiPanInfoResultCallback(callback)
        )
    }
}
