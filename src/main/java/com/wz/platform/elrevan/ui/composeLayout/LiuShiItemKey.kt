/*
 * Turns a list position into a lazy-list key by passing the position and its bean to the supplied
 * key function.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

class LiuShiItemKey(
    private val key: (Int, SanHeSingleTimeInfoBean) -> Any,
    private val items: List<SanHeSingleTimeInfoBean>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
