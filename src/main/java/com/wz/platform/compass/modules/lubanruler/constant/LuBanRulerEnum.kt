package com.wz.platform.compass.modules.lubanruler.constant

/** The rulers of the Luban ruler screen. */
enum class LuBanRulerEnum {
    MODERNLUBANCHI, LUBANCHI, FENGSHUICHI, DINGLANCHI, ZHENZHAICHI, FUDECHI
}
