package com.wz.platform.tools.festival.bean

import com.wz.platform.common.bean.AlmanacData

/** One row of the festival list: the day's 黄历 and the name shown for it. */
class FestivalShowBean(val data: AlmanacData, val name: String)
