/*
 * Turns an index-and-SanHeSingleTimeInfoBean key function into a lookup by index alone; an
 * out-of-range index throws.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

class SanHePanItemKeyLambda(
    private val key: (Int, SanHeSingleTimeInfoBean) -> Any,
    private val items: List<SanHeSingleTimeInfoBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
