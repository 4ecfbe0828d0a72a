/*
 * Turns an index into a menu key by passing it and the item at that index to key.
 */
package com.wz.platform.elrevan.ui.fragment

internal class MingShuMenuItemsKey<R2>(private val key: Function2<Int, Any?, R2>, private val items: List<Any>) : Function1<Int, R2> {
    override fun invoke(index:Int): R2 {
        return key.invoke(index, items[index])
    }
}
