package com.wz.platform.home.bean

import com.wz.platform.bazi.bean.PaiPanDataDaYunXiaoYunBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import java.io.Serializable

/**
 * 流年运势卡片Bean
 * @param daYun 大运
 * @param liuNian 流年
 * @param liuYue 流月
 * @param liuRi 流日
 */
data class ConfigAdBaZiXiPanLiuYunCardBean(
    val daYun: PaiPanDataDaYunXiaoYunBean,
    val liuNian: PaiPanDataDaYunXiaoYunBean,
    val liuYue: PaiPanDataLiuYueOrDayItemBean,
    val liuRi: PaiPanDataLiuYueOrDayItemBean
) : Serializable
