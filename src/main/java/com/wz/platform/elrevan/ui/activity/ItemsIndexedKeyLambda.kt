/*
 * Gives the item key for a position by calling key with the index and its element.
 */
package com.wz.platform.elrevan.ui.activity

class ItemsIndexedKeyLambda(
    private val key: Function2<Int, Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
