/*
 * Turns a per-item key function into a per-index one by applying it to the item at that list
 * position.
 */
package com.wz.platform.home.ui.fragment

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import kotlin.jvm.functions.Function1

class ItemKeyAt(
    private val key: Function1<Any, Any?>,
    private val items: List<SanHeDaYunBean>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = key.invoke(items[p1])
}
