package com.wz.platform.home.util.configad

import java.io.Serializable

/**
 * 运势评分引导数据
 * @param isGood 是否为好的
 * @param type 引导类型
 * @param title 标题
 * @param tips 描述
 * @param actionName 按钮文案
 * @param actionParams 按钮功能参数
 */
data class FortuneScoreGuideData(
    val isGood: Boolean,
    val type: Int,
    val title: String,
    val tips: String,
    val actionName: String,
    val actionParams: String = ""
) : Serializable
