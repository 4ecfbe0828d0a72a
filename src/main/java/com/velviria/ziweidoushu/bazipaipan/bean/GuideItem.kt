package com.velviria.ziweidoushu.bazipaipan.bean

/** An entry of the analysis pages' guide grid: its icon and the analysis it opens. */
class GuideItem(val iconRes: Int, val title: String)
