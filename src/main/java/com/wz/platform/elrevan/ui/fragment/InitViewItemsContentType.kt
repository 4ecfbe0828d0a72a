/*
 * Supplies lazy-list content types, yielding null for each index whether or not the item there is
 * null.
 */
package com.wz.platform.elrevan.ui.fragment

internal class InitViewItemsContentType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return items[index]?.let { it:Any ->
            null
        }
    }
}
