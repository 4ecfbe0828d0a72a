/*
 * Adapts a two-argument key function to take only an index, looking up the item at that index
 * first.
 */
package com.wz.platform.elrevan.ui.fragment

internal class InitViewItemsKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(contentType: Int): Any {
        return key.invoke(contentType, items[contentType])
    }
}
