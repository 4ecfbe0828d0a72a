package com.wz.platform.compass.modules.lubanruler.ui.adapter

/** The Ding Lan ruler on its own. */
class DingLanRulerAdapter : LuBanWithDingLanRulerAdapter()
