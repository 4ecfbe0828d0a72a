/*
 * Turns an index-and-SanHeDaYunBean key function into a lookup by index alone, reading the bean
 * from items.
 */
package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

class SanHePanDaYunKeyLambda(
    private val key: (Int, SanHeDaYunBean) -> Any,
    private val items: List<SanHeDaYunBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
