package com.wz.platform.compass.modules.jiajvfengshui.model

/**
 * 家居风水的一个房间：名称、类型（gate、bedroom...）、所在方位（south...）与该方位的度数。
 * The confirm screen's nine palaces hold these; the result page gets them as JSON.
 */
class JiaJvPositionBean(val name: String, val type: String, val fangwei: String, val degree: Int)
