/*
 * Wraps a status flag and message around an optional record result.
 */
package com.lorneto.caishen.bean

import java.io.Serializable

data class CaiShenValueBean(
    var status: Boolean,
    var msg: String,
    var data: CaiShenRecordBean?,
) : Serializable
