package com.wz.platform.bazi.ui.fragment.paipan

/**
 * 排盘 - 流年: the 细盘 with this year's 流年, 流月, 流日 and 流时 selected.
 */
class BaZiPanLiuNianPanFragment : BaZiPanXiPanFragment()
