package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * The 星宿 analysis answer; nothing reads its parts yet.
 */
class XingXiuAnalysisBean : Serializable
