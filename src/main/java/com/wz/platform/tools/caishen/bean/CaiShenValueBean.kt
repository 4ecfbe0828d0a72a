package com.wz.platform.tools.caishen.bean

import java.io.Serializable

/**
 * 描述:财神增加对象
 */
data class CaiShenValueBean(
    var status : Boolean,
    var msg : String,
    var data : CaiShenRecordBean?
) : Serializable
