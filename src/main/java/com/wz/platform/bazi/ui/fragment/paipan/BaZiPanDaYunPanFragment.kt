package com.wz.platform.bazi.ui.fragment.paipan

/**
 * 排盘 - 大运: the 细盘 opened on the 大运 and 流年 rows (the 大运 and its years are picked there).
 */
class BaZiPanDaYunPanFragment : BaZiPanXiPanFragment()
