/*
 * Returns null as the content type for every hour entry, so all entries count as one type.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

class LiuShiItemContentType(private val items: List<SanHeSingleTimeInfoBean>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
