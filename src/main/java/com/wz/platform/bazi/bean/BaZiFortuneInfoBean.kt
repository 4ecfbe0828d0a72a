package com.wz.platform.bazi.bean

import java.io.Serializable

/**
 * A person's fortune of today; the lucky colour is what its callers read.
 */
data class BaZiFortuneInfoBean(
    val today: Today?
) : Serializable {

    data class Today(val color: String?) : Serializable
}
