/*
 * Maps a list index to the value contentType computes for the item at that position; an
 * out-of-range index throws.
 */
package com.wz.platform.home.ui.fragment

class HomePaidMessageFragmentItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
