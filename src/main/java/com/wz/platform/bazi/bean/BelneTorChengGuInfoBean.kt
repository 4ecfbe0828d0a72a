package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The 称骨 answer of the almanac; nothing reads its parts yet.
 */
class BelneTorChengGuInfoBean : Serializable
