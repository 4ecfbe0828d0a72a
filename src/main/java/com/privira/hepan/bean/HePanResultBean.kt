/*
 * Serializable response holding ret, msg, subCode, subMsg and a HePanData payload.
 */
package com.privira.hepan.bean

import java.io.Serializable

data class HePanResultBean(
        val ret: Int,
        val msg: String,
        val subCode: String,
        val subMsg: String,
        val data: HePanData
) : Serializable
