package com.velviria.bountycommunity.question.viewmodel

import bazi.BaZiPanApi
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean

/**
 * 请求生辰八字排盘接口
 */
class BaZiPaiPanInfoRequestHandler(
    private val callback: ((MingPanDataBean?) -> Unit)?,
) : (String, String, String) -> Unit {
    /**
     * Inputs come as name, gender, birthday, while the API takes name, birthday, gender; named arguments
     * keep them matched.
     */
    override fun invoke(name: String, gender: String, birthday: String) {
        BaZiPanApi.getBaZiPan(
            name = name,
            birthday = birthday,
            gender = gender,
            callback = BaZiPaiPanInfoResultCallback(callback)
        )
    }
}
