/*
 * Content-type function for menu items that yields null for each index, whether or not the item is
 * null.
 */
package com.wz.platform.elrevan.ui.fragment

/**
 *
 * 处理内容类型
 * @property items List<Any?>
 */
internal class MingShuMenuItemsContentType(private val items: List<Any?>) : Function1<Int, Any?>{
    override fun invoke(index:Int): Any? {
        return items[index]?.let { it: Any ->
            null
        }
    }
}
