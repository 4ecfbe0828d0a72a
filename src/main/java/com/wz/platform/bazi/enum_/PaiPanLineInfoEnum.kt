package com.wz.platform.bazi.enum_

/**
 * The rows of a chart: a row's [flag] names it in the settings and the line data.
 */
enum class PaiPanLineInfoEnum(val flag: String) {
    LINE_TITLE("title"),
    LINE_ZHU_XING("zhuXing"),
    LINE_SIZHU_BAZI("siZhuBaZi"),
    LINE_TIAN_GAN("tianGan"),
    LINE_DI_ZHI("diZhi"),
    LINE_ZANG_GAN("zangGan"),
    LINE_FU_XING("fuXing"),
    LINE_XING_YUN("xingYun"),
    LINE_ZI_ZUO("ziZuo"),
    LINE_KONG_WANG("kongWang"),
    LINE_NA_YIN("naYin"),
    LINE_SHEN_SHA("shenSha"),
    LINE_QIYUN_JIAOYUN("qiYunJiaoYun"),
    LINE_TIPS_TIAN_GAN("tipsTianGan"),
    LINE_TIPS_DI_ZHI("tipsDiZhi"),
    LINE_GUJI("guJi")
}
